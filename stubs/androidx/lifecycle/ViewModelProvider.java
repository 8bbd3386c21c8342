// Stand-in for androidx.lifecycle.ViewModelProvider (lifecycle-viewmodel is served only as an AAR): its
// Factory's three create methods.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;

public class ViewModelProvider {
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);

        <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras);

        <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras);
    }
}
