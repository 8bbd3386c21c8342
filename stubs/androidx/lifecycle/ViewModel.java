// Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel is served only as an AAR); t0_2 is its
// minified name.
package androidx.lifecycle;

public abstract class ViewModel extends t0_2 {
}
