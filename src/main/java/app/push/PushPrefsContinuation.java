/*
 * Holds the state of PushHandler.notifyNewMessages while it is suspended: the app, a set of chat
 * ids, the chat rows and the row in progress, a last key and time, an iterator, PushPrefs, a
 * preference key and SharedPreferences. Resuming stores the result, sets the sign bit of label and
 * re-enters notifyNewMessages with null for both arguments. The loop position must therefore
 * survive in iterator and the related fields.
 */
package app.push;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ru.evverix.miq.MiqApp;
import ru.evverix.miq.data.ChatRow;
import ru.evverix.miq.data.PushPrefs;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushPrefsContinuation extends ContinuationImpl {
    public MiqApp app;
    public Set chatIds;
    public List chatRows;
    public ChatRow chatRow;
    public String lastKey;
    public long lastTime;
    public Iterator iterator;
    public PushPrefs pushPrefs;
    public String prefKey;
    public SharedPreferences prefs;
    public Object result;
    public int label;
    public final PushHandler handler;

    public PushPrefsContinuation(PushHandler pushHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = pushHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.notifyNewMessages(null, null, this);
    }
}
