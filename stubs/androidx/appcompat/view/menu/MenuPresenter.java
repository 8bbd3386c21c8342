// Stand-in for androidx.appcompat.view.menu.MenuPresenter (appcompat is served only as an AAR): its
// Callback.
package androidx.appcompat.view.menu;

public interface MenuPresenter {
    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
