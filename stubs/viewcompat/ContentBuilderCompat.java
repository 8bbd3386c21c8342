// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat (androidx.core is served only as an AAR).
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilderCompat {
    ContentInfoWrapper build();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
