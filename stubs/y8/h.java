// Stand-in for kotlin.jvm.internal.Intrinsics (minified name y8.h): hands on to the real class.
package y8;

import kotlin.jvm.internal.Intrinsics;

public class h {
    /* areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /* checkNotNull */
    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /* checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /* checkNotNullParameter */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /* throwUninitializedPropertyAccessException */
    public static void k(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
