/*
 * Removes the app's incoming-call notification from a coroutine. invoke builds a fresh copy
 * through create and runs that copy's invokeSuspend once with Unit. invokeSuspend rethrows a
 * failed result, then cancels the notification through NotificationManagerCompat.
 */
package app.push;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import ru.evverix.miq.MiqApp;

import androidx.core.app.NotificationManagerCompat;

/**
 * Both modes do the same thing: they pass id 4001, the id NotificationLambda posts the call
 * notification under. The two must stay equal.
 */
public final class CancelNotificationLambda extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Any value other than 0 takes the default branch, which create copies as 1.
     */
    public final int mode;
    public final MiqApp app;

    /**
     * The arity of 2 matches Function2, which receives the scope and the continuation.
     */
    public CancelNotificationLambda(MiqApp miqApp, kotlin.coroutines.Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.app = miqApp;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0:
                // The mode is kept when copying, but both modes behave identically.
                return new CancelNotificationLambda(this.app, continuation, 0);
            default:
                return new CancelNotificationLambda(this.app, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.mode) {
            case 0:
                // These casts throw ClassCastException if invoke is not given a CoroutineScope and
                // a Continuation.
                CancelNotificationLambda cancelNotificationLambda = (CancelNotificationLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is discarded, so invoke always returns unit.
                cancelNotificationLambda.invokeSuspend(unit);
                return unit;
            default:
                CancelNotificationLambda cancelNotificationLambda2 = (CancelNotificationLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
                Unit unit2 = Unit.INSTANCE;
                cancelNotificationLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                // A failed Result is rethrown here, so cancel runs only when the coroutine resumes
                // successfully.
                ResultKt.throwOnFailure(result);
                // A null app fails here, before NotificationManagerCompat is reached.
                Intrinsics.checkNotNullParameter(this.app, "c");
                // If no notification with this id is showing, cancel has no effect, so repeated
                // calls are harmless.
                NotificationManagerCompat.from(this.app).cancel(4001);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                Intrinsics.checkNotNullParameter(this.app, "c");
                NotificationManagerCompat.from(this.app).cancel(4001);
                return Unit.INSTANCE;
        }
    }
}
