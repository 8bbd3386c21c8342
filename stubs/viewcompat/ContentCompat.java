// Stand-in for androidx.core.view.ContentInfoCompat.Compat (androidx.core is served only as an AAR).
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentCompat {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getWrapped();
}
