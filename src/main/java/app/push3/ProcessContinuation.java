package app.push3;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.sync.Mutex;
import q8.c_2;

public final class ProcessContinuation extends c_2 {
    public ArrayList items;
    public String key;
    public Mutex mutex;
    public Iterator iterator;
    public int count;
    public int index;
    public Object result;
    public int label;
    public final PushManager manager;

    public ProcessContinuation(PushManager pushManager, c_2 completion) {
        super(completion);
        this.manager = pushManager;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // This sets the sign bit of label and re-enters registerProviders with null arguments. The
        // fields above must hold everything needed to continue.
        return this.manager.registerProviders(null, null, this);
    }
}
