// Stand-in for androidx.lifecycle.ViewModel (minified name t0_2; lifecycle-viewmodel is served only as
// an AAR). The readable stand-in androidx.lifecycle.ViewModel extends it, so a model passes as both.
package androidx.lifecycle;

public abstract class t0_2 {
}
