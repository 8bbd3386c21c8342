// Stand-in for androidx.core's NotificationCompat.MessagingStyle.Message under the readable name
// notifications.MessagingMessage: hands on to android.app.Notification.MessagingStyle.Message.
package notifications;

import android.app.Notification;

public final class MessagingMessage {
    final CharSequence text;
    final long timestamp;
    final PersonBuilder sender;

    public MessagingMessage(CharSequence text, long timestamp, PersonBuilder sender) {
        this.text = text;
        this.timestamp = timestamp;
        this.sender = sender;
    }

    Notification.MessagingStyle.Message toMessage() {
        return new Notification.MessagingStyle.Message(text, timestamp, sender == null ? null : sender.toPerson());
    }
}
