// Stand-in for androidx.appcompat.widget.ActionMenuPresenter (appcompat is served only as an AAR): its
// menu and callback.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class ActionMenuPresenter {
    public MenuBuilder mMenu;
    public MenuPresenter.Callback mCallback;
}
