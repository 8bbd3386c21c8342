// Stand-in for androidx.appcompat.view.menu.MenuBuilder (appcompat is served only as an AAR): its root
// menu and closing.
package androidx.appcompat.view.menu;

public class MenuBuilder {
    public boolean closed;

    public MenuBuilder getRootMenu() {
        return this;
    }

    public void close(boolean closeAllMenus) {
        closed = true;
    }
}
