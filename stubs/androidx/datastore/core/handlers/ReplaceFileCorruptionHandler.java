// Stand-in for androidx.datastore.core.handlers.ReplaceFileCorruptionHandler (datastore is served only
// as an AAR): only passed along.
package androidx.datastore.core.handlers;

public class ReplaceFileCorruptionHandler {
}
