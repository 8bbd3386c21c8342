// Stand-in for androidx.appcompat.view.menu.MenuItemImpl (appcompat is served only as an AAR): only a
// parameter type.
package menu;

public class MenuEntry {
}
