// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (lifecycle-viewmodel is served only as an
// AAR): only passed along.
package androidx.lifecycle.viewmodel;

public abstract class CreationExtras {
}
