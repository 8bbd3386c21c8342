// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (minified name q8.i_2): a real suspend
// lambda whose create is the minified h and whose invokeSuspend is the minified l.
package q8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    /* create */
    public abstract Continuation h(Object value, Continuation completion);

    /* invokeSuspend */
    public abstract Object l(Object result) throws Exception;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return h(value, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        try {
            return l(result);
        } catch (Exception e) {
            throw c_2.<RuntimeException>rethrow(e);
        }
    }
}
