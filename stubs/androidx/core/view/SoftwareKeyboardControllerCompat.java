// Stand-in for androidx.core.view.SoftwareKeyboardControllerCompat (androidx.core is served only as an
// AAR): its Impl30, which takes the kind and view of the Impl20 it extends, and keeps the view whose
// window shows and hides the keyboard.
package androidx.core.view;

import android.view.View;

public final class SoftwareKeyboardControllerCompat {
    private SoftwareKeyboardControllerCompat() {
    }

    public static final class Impl30 {
        public View mView;

        public Impl30(int kind, View view) {
            mView = view;
        }
    }
}
