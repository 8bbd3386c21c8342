// Stand-in for the VK push SDK's subscribeOn operator (AAR only): runs the upstream task on the
// scheduler.
package oneshot;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubscribeOnTask extends OneShotTask {
    public final Scheduler scheduler;

    public SubscribeOnTask(OneShotTask upstream, Scheduler scheduler) {
        super(upstream);
        this.scheduler = scheduler;
    }

    @Override
    public void run(Function1 onError, Function0 onComplete) {
        scheduler.execute(() -> upstream.run(onError, onComplete));
    }
}
