// Stand-in for kotlin.ResultKt.throwOnFailure under the readable name result.ResultKt: throws the
// exception of a failed result (result.Failure or kotlin's own).
package result;

public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object value) {
        if (value instanceof Failure) {
            throw sneakyThrow(((Failure) value).exception);
        }
        kotlin.ResultKt.throwOnFailure(value);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
