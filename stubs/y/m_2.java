// Stand-in for androidx.core's NotificationCompat.CallStyle (minified name y.m_2): g is the video
// flag; y.i_2 hands it on as a notifications.CallStyle.
package y;

import android.app.PendingIntent;

public final class m_2 {
    final int callType;
    final a0_2 person;
    final PendingIntent hangUpIntent;
    final PendingIntent declineIntent;
    final PendingIntent answerIntent;
    public boolean g;

    public m_2(int callType, a0_2 person, PendingIntent hangUpIntent, PendingIntent declineIntent, PendingIntent answerIntent) {
        this.callType = callType;
        this.person = person;
        this.hangUpIntent = hangUpIntent;
        this.declineIntent = declineIntent;
        this.answerIntent = answerIntent;
    }
}
