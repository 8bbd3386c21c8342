package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.MiqRepository;

public final class SessionCacheContinuation extends ContinuationImpl {
    public w9.q_2 L$0;
    public r9.a_2 L$1;
    public Object result;
    public int label;
    public final MiqRepository this$0;

    public SessionCacheContinuation(MiqRepository chatRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.this$0 = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getChatGroupThread(null, this);
    }
}
