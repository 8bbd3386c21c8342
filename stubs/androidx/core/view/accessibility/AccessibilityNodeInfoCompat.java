// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat (androidx.core is served
// only as an AAR): wraps a framework node.
package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeInfoCompat {
    private final AccessibilityNodeInfo mInfo;

    private AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        mInfo = info;
    }

    public AccessibilityNodeInfo unwrap() {
        return mInfo;
    }
}
