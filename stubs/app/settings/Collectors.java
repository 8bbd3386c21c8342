// Stand-in for the VK push SDK's subscribe helper (AAR only): runs the flow and reports completion or
// the error.
package app.settings;

import cd.Flow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Collectors {
    private Collectors() {
    }

    public static void subscribe(Flow flow, Function1 onError, Function0 onComplete) {
        flow.run(onError, onComplete);
    }
}
