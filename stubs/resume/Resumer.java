// Stand-in for the VK push SDK's safe resume helper (AAR only): resumes the continuation only while it
// is still waiting.
package resume;

import kotlinx.coroutines.CancellableContinuation;

public final class Resumer {
    private Resumer() {
    }

    public static void resume(CancellableContinuation continuation, Object value) {
        if (continuation.isActive()) {
            continuation.resumeWith(value);
        }
    }
}
