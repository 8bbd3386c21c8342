/*
 * Holds the suspended state of ExpiredTokenDeleter.execute as a Kotlin continuation: invokeSuspend
 * stores the resumed result, sets label's high bit, then re-enters execute with itself.
 */
package app.push;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteTokensContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public ExpiredTokenDeleter spilled;

    public final ExpiredTokenDeleter owner;

    public DeleteTokensContinuation(ExpiredTokenDeleter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.execute(this);
    }
}
