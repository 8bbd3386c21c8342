/*
 * Holds the state of a suspended SettingsRepository.save call; save fills firstLocal and
 * secondLocal, and this class writes only result and resumeFlags.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsSaveContinuation extends ContinuationImpl {
    public Object firstLocal;
    public Object secondLocal;
    public Object result;

    public final SettingsRepository this$0;
    public int resumeFlags;

    public SettingsSaveContinuation(SettingsRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.resumeFlags |= Integer.MIN_VALUE;
        // On resumption save is called again with null as its first argument and this instance as
        // the continuation.
        return this.this$0.save(null, this);
    }
}
