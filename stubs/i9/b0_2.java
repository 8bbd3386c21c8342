// Stand-in for kotlinx.coroutines.CoroutineScopeKt (minified name i9.b0_2): hands on to the real
// CoroutineScope(context).
package i9;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class b0_2 {
    /* CoroutineScope(context) */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
