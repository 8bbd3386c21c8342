// Stand-in for the launchers of androidx.activity's registerForActivityResult (androidx.activity is served
// only as an AAR), for an android.app.Activity. The contract is ONE_PERMISSION (input a permission, result
// Boolean), PERMISSIONS (input String[], result a Map of permission to Boolean) or FOR_RESULT (input an
// Intent, result an ActivityResult); the activity hands its results on through deliverResult and deliverPermissions.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultLauncher {
    public static final int ONE_PERMISSION = 0;
    public static final int PERMISSIONS = 1;
    public static final int FOR_RESULT = 2;

    private final Activity activity;
    private final int requestCode;
    private final int contract;
    private final ActivityResultCallback callback;

    public ActivityResultLauncher(Activity activity, int requestCode, int contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        if (contract == FOR_RESULT) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else {
            activity.requestPermissions(contract == ONE_PERMISSION ? new String[]{(String) input} : (String[]) input, requestCode);
        }
    }

    public boolean deliverResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || contract != FOR_RESULT) {
            return false;
        }
        callback.onActivityResult(new ActivityResult(resultCode, data));
        return true;
    }

    public boolean deliverPermissions(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || contract == FOR_RESULT) {
            return false;
        }
        if (contract == ONE_PERMISSION) {
            // An interrupted request comes back empty and counts as a denial.
            callback.onActivityResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            return true;
        }
        Map<String, Boolean> results = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        callback.onActivityResult(results);
        return true;
    }
}
