// Stand-in for a bundled AndroidX callback (minified name a0.b_2, AAR only) that StartupCheck's other kind
// hands a code to through d.
package a0;

public abstract class b_2 {
    public abstract void d(int code);
}
