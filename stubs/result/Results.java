// Stand-in for kotlin.ResultKt.createFailure under the readable name result.Results.
package result;

public final class Results {
    private Results() {
    }

    public static Object failure(Throwable exception) {
        return new Failure(exception);
    }
}
