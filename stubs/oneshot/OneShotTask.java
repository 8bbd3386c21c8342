// Stand-in for the VK push SDK's one-shot task (AAR only): runs its action, or its
// upstream, and reports completion or the error.
package oneshot;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class OneShotTask {
    public final Function0 action;
    public final OneShotTask upstream;

    public OneShotTask(Function0 action) {
        this.action = action;
        this.upstream = null;
    }

    public OneShotTask(OneShotTask upstream) {
        this.action = null;
        this.upstream = upstream;
    }

    public void run(Function1 onError, Function0 onComplete) {
        if (upstream != null) {
            upstream.run(onError, onComplete);
            return;
        }
        try {
            action.invoke();
        } catch (Throwable error) {
            onError.invoke(error);
            return;
        }
        onComplete.invoke();
    }
}
