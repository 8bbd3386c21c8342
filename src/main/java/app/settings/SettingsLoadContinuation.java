/*
 * Holds the state of a suspended SettingsRepository.load call, and savedRepository keeps a
 * repository across the suspension.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsLoadContinuation extends ContinuationImpl {
    public SettingsRepository savedRepository;
    public Object result;
    public int resumeFlags;

    public final SettingsRepository this$0;

    public SettingsLoadContinuation(SettingsRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.resumeFlags |= Integer.MIN_VALUE;
        // load is re-entered with this instance rather than a new one, so the result and flag set
        // above reach the resumed call.
        return this.this$0.load(this);
    }
}
