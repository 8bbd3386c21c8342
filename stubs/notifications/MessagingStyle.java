// Stand-in for androidx.core's NotificationCompat.MessagingStyle under the readable name
// notifications.MessagingStyle: hands on to android.app.Notification.MessagingStyle.
package notifications;

import android.app.Notification;

import java.util.ArrayList;

public final class MessagingStyle {
    final PersonBuilder user;
    public final ArrayList<MessagingMessage> messages = new ArrayList<>();
    public CharSequence conversationTitle;
    public Boolean groupConversation;

    public MessagingStyle(PersonBuilder user) {
        this.user = user;
    }

    Notification.Style toStyle() {
        Notification.MessagingStyle style = new Notification.MessagingStyle(user.toPerson());
        style.setConversationTitle(conversationTitle);
        if (groupConversation != null) {
            style.setGroupConversation(groupConversation);
        }
        for (MessagingMessage message : messages) {
            style.addMessage(message.toMessage());
        }
        return style;
    }
}
