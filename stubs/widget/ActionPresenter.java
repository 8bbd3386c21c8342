// Stand-in for androidx.appcompat.widget.ActionMenuPresenter (appcompat is served only as an AAR): its
// menu and callback.
package widget;

import menu.MenuModel;
import menu.PresenterCallback;

public class ActionPresenter {
    public MenuModel menu;
    public PresenterCallback callback;
}
