// Stand-in for androidx.appcompat's CascadingMenuPopup.CascadingMenuInfo (served only as an AAR): the
// menu it shows.
package menu;

public final class ShownMenu {
    public final MenuModel menu;

    public ShownMenu(MenuModel menu) {
        this.menu = menu;
    }
}
