// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat (androidx.core is served only
// as an AAR): wraps a framework node.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
