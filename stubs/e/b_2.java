// Stand-in for androidx.activity.result.ActivityResultCallback (minified name e.b_2; androidx.activity is
// served only as an AAR): a takes the launcher's result.
package e;

public interface b_2 {
    void a(Object result);
}
