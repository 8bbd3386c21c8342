// Stand-in for androidx.appcompat.view.menu.MenuBuilder (appcompat is served only as an AAR): its root
// menu and closing.
package menu;

public class MenuModel {
    public boolean closed;

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
