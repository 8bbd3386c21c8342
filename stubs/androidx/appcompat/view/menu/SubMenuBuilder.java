// Stand-in for androidx.appcompat.view.menu.SubMenuBuilder (appcompat is served only as an AAR): its
// parent menu and item.
package androidx.appcompat.view.menu;

public class SubMenuBuilder extends MenuBuilder {
    public final MenuBuilder mParentMenu;
    public final MenuItemImpl mItem;

    public SubMenuBuilder(MenuBuilder parentMenu, MenuItemImpl item) {
        this.mParentMenu = parentMenu;
        this.mItem = item;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return mParentMenu.getRootMenu();
    }
}
