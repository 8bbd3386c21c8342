// Stand-in for androidx.appcompat.view.menu.MenuItemImpl (appcompat is served only as an AAR): only a
// parameter type.
package androidx.appcompat.view.menu;

public class MenuItemImpl {
}
