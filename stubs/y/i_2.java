// Stand-in for androidx.core's NotificationCompat.Builder (minified name y.i_2): its fields are the
// builder's state (y_3 the notification, s color, e title, f text, g content intent, h full-screen
// intent, k priority, q category, t visibility, v timeout); a() builds through
// notifications.NotificationBuilder, the same builder under its readable name.
package y;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import notifications.CallStyle;
import notifications.NotificationBuilder;
import notifications.PersonBuilder;

public final class i_2 {
    private final Context context;
    private final String channelId;
    public final Notification y_3 = new Notification();
    public int s;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public PendingIntent h;
    public int k;
    public String q;
    public int t;
    public long v;
    private m_2 style;

    public i_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        y_3.when = System.currentTimeMillis();
    }

    public static CharSequence b(CharSequence text) {
        return NotificationBuilder.limitText(text);
    }

    public void c(int flag, boolean on) {
        y_3.flags = on ? y_3.flags | flag : y_3.flags & ~flag;
    }

    public void e(m_2 style) {
        this.style = style;
    }

    public Notification a() {
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.notification.icon = y_3.icon;
        builder.notification.when = y_3.when;
        builder.notification.flags = y_3.flags;
        builder.color = s;
        builder.contentTitle = e;
        builder.contentText = f;
        builder.contentIntent = g;
        builder.fullScreenIntent = h;
        builder.priority = k;
        builder.category = q;
        builder.visibility = t;
        builder.timeoutAfter = v;
        if (style != null) {
            PersonBuilder person = new PersonBuilder();
            person.name = style.person.a;
            person.important = style.person.b;
            CallStyle callStyle = new CallStyle(style.callType, person, style.hangUpIntent, style.declineIntent, style.answerIntent);
            callStyle.video = style.g;
            builder.setStyle(callStyle);
        }
        return builder.build();
    }
}
