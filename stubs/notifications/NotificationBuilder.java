// Stand-in for androidx.core's NotificationCompat.Builder under the readable name
// notifications.NotificationBuilder (its fields are the builder's state): hands on to
// android.app.Notification.Builder.
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

public final class NotificationBuilder {
    final Context context;
    final String channelId;
    // Holds the small icon, when and the flags set through setFlag.
    public final Notification notification = new Notification();
    public int color;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public PendingIntent fullScreenIntent;
    public String category;
    public int priority;
    public int visibility;
    public long timeoutAfter;
    public String groupKey;
    public boolean usesChronometer;
    public int foregroundServiceBehavior;
    public final ArrayList<PlainAction> actions = new ArrayList<>();
    Object style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    /** Cuts text to 5120 characters, as NotificationCompat does. */
    public static CharSequence limitText(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public void setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    public void setStyle(MessagingStyle style) {
        this.style = style;
    }

    public void setStyle(CallStyle style) {
        this.style = style;
    }

    public Notification build() {
        int flags = notification.flags;
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setColor(color)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setCategory(category)
                .setPriority(priority)
                .setVisibility(visibility)
                .setGroup(groupKey)
                .setUsesChronometer(usesChronometer)
                .setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        if (fullScreenIntent != null) {
            builder.setFullScreenIntent(fullScreenIntent, (flags & Notification.FLAG_HIGH_PRIORITY) != 0);
        }
        if (timeoutAfter > 0) {
            builder.setTimeoutAfter(timeoutAfter);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setForegroundServiceBehavior(foregroundServiceBehavior);
        }
        for (PlainAction action : actions) {
            builder.addAction(action.toAction(context));
        }
        if (style instanceof MessagingStyle) {
            builder.setStyle(((MessagingStyle) style).toStyle());
        } else if (style instanceof CallStyle) {
            ((CallStyle) style).apply(builder);
        }
        return builder.build();
    }
}
