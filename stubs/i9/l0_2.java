// Stand-in for kotlinx.coroutines.Dispatchers (minified name i9.l0_2): a is the real Dispatchers.Default.
package i9;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class l0_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
}
