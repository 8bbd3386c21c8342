// Stand-in for a DataStore produceMigrations lambda (minified name t4.a_2; datastore is served only as an
// AAR): the migrations for a context.
package t4;

import kotlin.jvm.functions.Function1;

public abstract class a_2 implements Function1 {
}
