package app.push;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public ArrayList items;
    public String accessToken;
    public Mutex mutex;
    public Iterator iterator;
    public int count;
    public int index;
    public Object result;
    public int label;
    public final PushManager manager;

    public ProcessContinuation(PushManager pushManager, ContinuationImpl completion) {
        super(completion);
        this.manager = pushManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // This sets the sign bit of label and re-enters unregisterProviders with null arguments. The
        // fields above must hold everything needed to continue.
        return this.manager.unregisterProviders(null, null, this);
    }
}
