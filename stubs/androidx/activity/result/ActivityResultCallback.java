// Stand-in for androidx.activity.result.ActivityResultCallback (androidx.activity is served only as an
// AAR): takes the launcher's result.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
