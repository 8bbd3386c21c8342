// Stand-in for androidx.core's NotificationCompat.Action under the readable name
// notifications.PlainAction: hands on to android.app.Notification.Action.
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class PlainAction {
    final int icon;
    final CharSequence title;
    final PendingIntent intent;
    IconCompat iconCompat;
    Bundle extras = new Bundle();
    ArrayList<RemoteInputHolder> remoteInputs;
    boolean allowGeneratedReplies = true;
    int semanticAction;

    public PlainAction(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }

    Notification.Action toAction(Context context) {
        Icon frameworkIcon = iconCompat != null ? iconCompat.toIcon(context)
                : icon != 0 ? Icon.createWithResource(context, icon) : null;
        Notification.Action.Builder builder = new Notification.Action.Builder(frameworkIcon, title, intent)
                .addExtras(extras)
                .setAllowGeneratedReplies(allowGeneratedReplies)
                .setSemanticAction(semanticAction);
        if (remoteInputs != null) {
            for (RemoteInputHolder input : remoteInputs) {
                builder.addRemoteInput(input.toRemoteInput());
            }
        }
        return builder.build();
    }
}
