// Stand-in for the VK push SDK's subscribeOn operator (AAR only, minified cd): runs the upstream task
// on the dispatcher.
package cd;

import bd.Dispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextFlow extends Flow {
    public final Dispatcher dispatcher;

    public ContextFlow(Flow upstream, Dispatcher dispatcher) {
        super(upstream);
        this.dispatcher = dispatcher;
    }

    @Override
    public void run(Function1 onError, Function0 onComplete) {
        dispatcher.execute(() -> upstream.run(onError, onComplete));
    }
}
