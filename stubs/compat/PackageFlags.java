// Stand-in for androidx.core's PackageManagerCompat flags helper under the readable name
// compat.PackageFlags: hands on to PackageManager.PackageInfoFlags.
package compat;

import android.content.pm.PackageManager;

public final class PackageFlags {
    private PackageFlags() {
    }

    public static PackageManager.PackageInfoFlags none() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
