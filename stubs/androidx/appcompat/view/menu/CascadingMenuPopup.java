// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup (appcompat is served only as an AAR): its
// hover handler and the menus it shows; CascadingMenuInfo, the menu one of them shows; and HoverEnterTask,
// the runnable that its hover listener posts (an anonymous class there), which closes the menu shown
// after the hovered one.
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CascadingMenuPopup {
    public final Handler mSubMenuHoverHandler = new Handler(Looper.getMainLooper());
    public final List<CascadingMenuInfo> mShowingMenus = new ArrayList<>();

    public static final class CascadingMenuInfo {
        public final MenuBuilder menu;

        public CascadingMenuInfo(MenuBuilder menu) {
            this.menu = menu;
        }
    }

    public static final class HoverEnterTask implements Runnable {
        private final CascadingMenuInfo next;

        public HoverEnterTask(Object listener, CascadingMenuInfo next, MenuItemImpl item, MenuBuilder menu) {
            this.next = next;
        }

        @Override
        public void run() {
            if (next != null) {
                next.menu.close(false);
            }
        }
    }
}
