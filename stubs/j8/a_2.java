// Stand-in for kotlin.ResultKt and kotlin.LazyKt (merged under the minified name j8.a_2): hands on to
// the real functions.
package j8;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

public final class a_2 {
    /* ResultKt.createFailure */
    public static Object b(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /* LazyKt.lazy */
    public static Lazy d(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    /* ResultKt.throwOnFailure */
    public static void e(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
