// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under the package p8: the real
// suspension marker.
package p8;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineSingletons {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingletons() {
    }
}
