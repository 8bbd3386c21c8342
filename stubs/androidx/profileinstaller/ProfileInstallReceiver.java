// Stand-in for androidx.profileinstaller.ProfileInstallReceiver (served only as an AAR): there are no
// ART profiles to install here, so it only carries the result code set on it.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
