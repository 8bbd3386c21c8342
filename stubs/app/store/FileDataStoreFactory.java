// Stand-in for the VK push SDK's fileDataStore delegate factory (AAR only): a per-context file data
// store of the given name and parser. Bit 2 of defaults takes the default error reporter, bit 3 the
// default scope.
package app.store;

import app.errors.ErrorReporter;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class FileDataStoreFactory {
    private FileDataStoreFactory() {
    }

    public static FileDataStoreDelegate create(String name, ModelParser parser, ErrorReporter errorReporter, CoroutineScope scope,
            int defaults) {
        if ((defaults & 4) != 0) {
            errorReporter = new ErrorReporter(null);
        }
        if ((defaults & 8) != 0) {
            scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        }
        return new FileDataStoreDelegate(name, parser, errorReporter, scope);
    }
}
