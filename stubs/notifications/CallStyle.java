// Stand-in for androidx.core's NotificationCompat.CallStyle under the readable name
// notifications.CallStyle: hands on to android.app.Notification.CallStyle (API 31+); below 31 the
// call's intents become plain actions, as NotificationCompat does.
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;

public final class CallStyle {
    // 1 incoming, 2 ongoing, 3 screening.
    final int callType;
    final PersonBuilder person;
    final PendingIntent hangUpIntent;
    final PendingIntent declineIntent;
    final PendingIntent answerIntent;
    public boolean video;

    public CallStyle(int callType, PersonBuilder person, PendingIntent hangUpIntent, PendingIntent declineIntent,
            PendingIntent answerIntent) {
        this.callType = callType;
        this.person = person;
        this.hangUpIntent = hangUpIntent;
        this.declineIntent = declineIntent;
        this.answerIntent = answerIntent;
    }

    void apply(Notification.Builder builder) {
        if (Build.VERSION.SDK_INT >= 31) {
            Notification.CallStyle style = callType == 1
                    ? Notification.CallStyle.forIncomingCall(person.toPerson(), declineIntent, answerIntent)
                    : Notification.CallStyle.forOngoingCall(person.toPerson(), hangUpIntent);
            builder.setStyle(style.setIsVideo(video));
            return;
        }
        if (callType == 1) {
            builder.addAction(0, "Отклонить", declineIntent);
            builder.addAction(0, "Ответить", answerIntent);
        } else {
            builder.addAction(0, "Завершить", hangUpIntent);
        }
    }
}
