// Stand-in for androidx.appcompat.view.menu.MenuPresenter.Callback (appcompat is served only as an AAR).
package menu;

public interface PresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel menu);
}
