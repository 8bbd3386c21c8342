// Stand-in for kotlin.ResultKt.createFailure under the readable name result.Results, for Kotlin callers:
// createFailure is internal to the library, so Kotlin code can't call it. Hands on to it.
package result;

import kotlin.ResultKt;

public final class Results {
    private Results() {
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
