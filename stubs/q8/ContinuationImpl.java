// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under the package q8: it is that class.
package q8;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
