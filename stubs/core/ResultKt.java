// Stand-in for kotlin.ResultKt under the name core.ResultKt: reportFailure is createFailure (runCatching's
// failure, whose result is dropped).
package core;

public final class ResultKt {
    public static Object reportFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
