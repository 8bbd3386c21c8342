// Stand-in for androidx.core's RemoteInput under the readable name notifications.RemoteInputHolder:
// the free-text input of the reply action, result key "reply" (the key ActionReceiver reads);
// hands on to android.app.RemoteInput.
package notifications;

import android.app.RemoteInput;
import android.os.Bundle;

import java.util.Set;

public final class RemoteInputHolder {
    final Bundle extras;
    final Set<String> allowedDataTypes;

    public RemoteInputHolder(Bundle extras, Set<String> allowedDataTypes) {
        this.extras = extras;
        this.allowedDataTypes = allowedDataTypes;
    }

    RemoteInput toRemoteInput() {
        RemoteInput.Builder builder = new RemoteInput.Builder("reply")
                .setLabel("Сообщение")
                .setAllowFreeFormInput(true)
                .addExtras(extras);
        for (String type : allowedDataTypes) {
            builder.setAllowDataType(type, true);
        }
        return builder.build();
    }
}
