package app.push3;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import ru.evverix.miq.MiqApp;

import androidx.core.app.NotificationManagerCompat;

/**
 * Both modes do the same thing: they pass id 4001, the id NotificationLambda posts the call
 * notification under. The two must stay equal.
 */
public final class CancelNotificationLambda extends q8.i_2 implements x8.p_2 {
    public final int mode;
    public final MiqApp app;

    public CancelNotificationLambda(MiqApp miqApp, kotlin.coroutines.Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.app = miqApp;
    }

    @Override
    public final kotlin.coroutines.Continuation h(Object obj, kotlin.coroutines.Continuation continuation) {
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
                CancelNotificationLambda cancelNotificationLambda = (CancelNotificationLambda) h((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                // The result of l is discarded, so f always returns unit.
                cancelNotificationLambda.l(unit);
                return unit;
            default:
                CancelNotificationLambda cancelNotificationLambda2 = (CancelNotificationLambda) h((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
                Unit unit2 = Unit.INSTANCE;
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
                NotificationManagerCompat.from(this.app).cancel(4001);
                return Unit.INSTANCE;
            default:
                j8.a_2.e(result);
                y8.h.e(this.app, "c");
                NotificationManagerCompat.from(this.app).cancel(4001);
                return Unit.INSTANCE;
        }
    }
}
