// Stand-in for androidx.core.view.accessibility.AccessibilityNodeProviderCompat (androidx.core is
// served only as an AAR): its AccessibilityNodeProviderApi19, the framework AccessibilityNodeProvider
// that hands the calls on to the compat provider (here a CompatHolder).
package androidx.core.view.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.push.CompatHolder;

/**
 * Hands the framework's node, focus and action calls on to a CompatHolder; unlike androidx, text
 * search is not overridden, so the framework default applies.
 */
public final class AccessibilityNodeProviderCompat {
    private AccessibilityNodeProviderCompat() {
    }

    public static final class AccessibilityNodeProviderApi19 extends AccessibilityNodeProvider {
        private final CompatHolder mCompat;

        public AccessibilityNodeProviderApi19(CompatHolder compat) {
            mCompat = compat;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat node = mCompat.createNodeInfo(virtualViewId);
            return node == null ? null : node.unwrap();
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat node = mCompat.findFocus(focus);
            return node == null ? null : node.unwrap();
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return mCompat.performAction(virtualViewId, action, arguments);
        }
    }
}
