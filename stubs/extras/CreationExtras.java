// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (lifecycle-viewmodel is served only as an
// AAR): only passed along.
package extras;

public abstract class CreationExtras {
}
