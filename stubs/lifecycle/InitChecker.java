// Stand-in for the RuStore push SDK's initialization check (AAR only).
package lifecycle;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitChecker {
    private InitChecker() {
    }

    public static boolean isInitialized(AtomicBoolean state) {
        return state.get();
    }
}
