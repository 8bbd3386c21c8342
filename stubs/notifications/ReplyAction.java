// Stand-in for androidx.core's NotificationCompat.Action.Builder under the readable name
// notifications.ReplyAction: builds a PlainAction.
package notifications;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class ReplyAction {
    final IconCompat icon;
    final CharSequence title;
    final PendingIntent intent;
    final Bundle extras;
    public ArrayList<RemoteInputHolder> remoteInputs;
    public boolean allowGeneratedReplies;
    public int semanticAction;
    public boolean showsUserInterface;

    public ReplyAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
        this.extras = extras;
    }

    public PlainAction build() {
        PlainAction action = new PlainAction(0, title, intent);
        action.iconCompat = icon;
        action.extras = extras;
        action.remoteInputs = remoteInputs;
        action.allowGeneratedReplies = allowGeneratedReplies;
        action.semanticAction = semanticAction;
        // NotificationCompat keeps this flag in the action's extras.
        action.extras.putBoolean("android.support.action.showsUserInterface", showsUserInterface);
        return action;
    }
}
