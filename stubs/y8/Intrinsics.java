// Stand-in for kotlin.jvm.internal.Intrinsics under the name y8.Intrinsics: the minified members
// (a, d, e, k) come from y8.h; checkNotNullParameter keeps its real name. Hands on to the real class.
package y8;

public final class Intrinsics extends h {
    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
