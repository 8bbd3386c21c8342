// Stand-in for kotlin.ResultKt under the readable name result.Results: hands on to it.
package result;

import kotlin.ResultKt;

public final class Results {
    private Results() {
    }

    /* A failed kotlin.Result's value (a kotlin.Result.Failure). */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
