/*
 * Holds the app reference for PollWorker.doWork while it is suspended. Resuming stores the result,
 * sets the sign bit of label and calls doWork again with this object as its only argument.
 */
package app.push;

import ru.evverix.miq.MiqApp;
import ru.evverix.miq.push.PollWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollWorkerContinuation extends ContinuationImpl {
    public MiqApp app;
    public Object result;
    public int label;
    public final PollWorker worker;

    public PollWorkerContinuation(PollWorker pollWorker, ContinuationImpl completion) {
        super(completion);
        this.worker = pollWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
