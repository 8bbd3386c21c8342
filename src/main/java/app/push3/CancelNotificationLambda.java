package app.push3;

import i9.y_2;

import j8.v_2;

import ru.evverix.miq.MiqApp;

import y.z_2;

/**
 * Both modes do the same thing: they pass id 4001, the id NotificationLambda posts the call
 * notification under. The two must stay equal.
 */
public final class CancelNotificationLambda extends q8.i_2 implements x8.p_2 {
    public final int mode;
    public final MiqApp app;

    public CancelNotificationLambda(MiqApp miqApp, o8.c_2 continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.app = miqApp;
    }

    @Override
    public final o8.c_2 h(Object obj, o8.c_2 continuation) {
        switch (this.mode) {
            case 0:
                // The mode is kept when copying, but both modes behave identically.
                return new CancelNotificationLambda(this.app, continuation, 0);
            default:
                return new CancelNotificationLambda(this.app, continuation, 1);
        }
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        switch (this.mode) {
            case 0:
                CancelNotificationLambda cancelNotificationLambda = (CancelNotificationLambda) h((y_2) scope, (o8.c_2) continuation);
                v_2 unit = v_2.a;
                // The result of l is discarded, so f always returns unit.
                cancelNotificationLambda.l(unit);
                return unit;
            default:
                CancelNotificationLambda cancelNotificationLambda2 = (CancelNotificationLambda) h((y_2) scope, (o8.c_2) continuation);
                v_2 unit2 = v_2.a;
                cancelNotificationLambda2.l(unit2);
                return unit2;
        }
    }

    @Override
    public final Object l(Object result) {
        switch (this.mode) {
            case 0:
                j8.a_2.e(result);
                y8.h.e(this.app, "c");
                new z_2(this.app).a(4001);
                return v_2.a;
            default:
                j8.a_2.e(result);
                y8.h.e(this.app, "c");
                new z_2(this.app).a(4001);
                return v_2.a;
        }
    }
}
