// Stand-in for androidx.lifecycle.ViewModelProvider.Factory (minified name v0_2; lifecycle-viewmodel is
// served only as an AAR): its three create methods under their minified names.
package androidx.lifecycle;

import extras.CreationExtras;

import kotlin.reflect.KClass;

public interface v0_2 {
    t0_2 b(Class modelClass);

    t0_2 e(KClass modelClass, CreationExtras extras);

    t0_2 f(Class modelClass, CreationExtras extras);
}
