// Stand-in for androidx.core.graphics.drawable.IconCompat (androidx.core is served only as an
// AAR): a resource icon, handing on to android.graphics.drawable.Icon.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Icon;

public final class IconCompat {
    private final String resPackage;
    private final int resId;

    private IconCompat(String resPackage, int resId) {
        this.resPackage = resPackage;
        this.resId = resId;
    }

    public static IconCompat createWithResource(Resources res, String pkg, int resId) {
        return new IconCompat(pkg, resId);
    }

    /** An empty package means the app's own resources. */
    public Icon toIcon(Context context) {
        String pkg = resPackage == null || resPackage.isEmpty() ? context.getPackageName() : resPackage;
        return Icon.createWithResource(pkg, resId);
    }
}
