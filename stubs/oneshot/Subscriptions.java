// Stand-in for the VK push SDK's subscribe helper (AAR only): runs the task and reports completion or
// the error.
package oneshot;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Subscriptions {
    private Subscriptions() {
    }

    public static void subscribe(OneShotTask task, Function1 onError, Function0 onComplete) {
        task.run(onError, onComplete);
    }
}
