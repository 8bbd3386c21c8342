// Stand-in for androidx.core.view.SoftwareKeyboardControllerCompat.Impl30 (androidx.core is served only
// as an AAR): the view whose window shows and hides the keyboard.
package viewcompat;

import android.view.View;

public final class ImeControllerApi30 {
    public final int kind;
    public View view;

    public ImeControllerApi30(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
