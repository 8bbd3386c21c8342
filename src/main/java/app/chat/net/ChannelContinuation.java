package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.MiqRepository;

/**
 * Holds state across calls to listMyChatGroups. The serializer and json fields are not assigned
 * anywhere in this class.
 */
public final class ChannelContinuation extends ContinuationImpl {
    public kotlinx.serialization.KSerializer serializer;
    public kotlinx.serialization.json.Json json;
    public Object result;
    public final MiqRepository repository;
    public int label;

    public ChannelContinuation(MiqRepository miqRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = miqRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing sets the sign bit and leaves the low bits of label intact. listMyChatGroups takes
        // only this object, so all carried state lives on it.
        this.label |= Integer.MIN_VALUE;
        return this.repository.listMyChatGroups(this);
    }
}
