package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state of a suspended SettingsRepository.reload call.
 */
public final class SettingsReloadContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;

    public final SettingsRepository this$0;

    public SettingsReloadContinuation(SettingsRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.resumeFlags |= Integer.MIN_VALUE;
        // Re-enters reload with this object, so execution resumes from the saved state.
        return this.this$0.reload(this);
    }
}
