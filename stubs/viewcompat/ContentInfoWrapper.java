// Stand-in for androidx.core.view.ContentInfoCompat (androidx.core is served only as an AAR): wraps its
// Compat.
package viewcompat;

public final class ContentInfoWrapper {
    public final ContentCompat compat;

    public ContentInfoWrapper(ContentCompat compat) {
        this.compat = compat;
    }
}
