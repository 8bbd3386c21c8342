// Stand-in for androidx.core.view.ContentInfoCompat (androidx.core is served only as an AAR): wraps its
// Compat; its Compat and BuilderCompat interfaces, with the members their implementation has.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoCompat {
    private final Compat mCompat;

    public ContentInfoCompat(Compat compat) {
        mCompat = compat;
    }

    public interface Compat {
        ClipData getClip();

        int getFlags();

        int getSource();

        ContentInfo getWrapped();
    }

    public interface BuilderCompat {
        ContentInfoCompat build();

        void setLinkUri(Uri uri);

        void setFlags(int flags);

        void setExtras(Bundle extras);
    }
}
