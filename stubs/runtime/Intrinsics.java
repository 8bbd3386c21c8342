// Stand-in for kotlin.jvm.internal.Intrinsics under the name runtime.Intrinsics: the same members as
// intrinsics.Intrinsics, which hands on to it.
package runtime;

public final class Intrinsics extends intrinsics.Intrinsics {
}
