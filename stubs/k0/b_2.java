// Stand-in for androidx.datastore.core.handlers.ReplaceFileCorruptionHandler (minified name k0.b_2;
// datastore is served only as an AAR): only passed along.
package k0;

public class b_2 {
}
