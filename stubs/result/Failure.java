// Stand-in for kotlin.Result.Failure under the readable name result.Failure: a failed result's value.
package result;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
