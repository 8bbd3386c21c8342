// Stand-in for preferencesDataStore's default produceMigrations lambda (minified name s0.a_2; datastore
// is served only as an AAR): no migrations.
package s0;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
    public static final a_2 b = new a_2();

    @Override
    public Object invoke(Object context) {
        return Collections.emptyList();
    }
}
