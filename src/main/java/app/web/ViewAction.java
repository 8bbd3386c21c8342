package app.web;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

/**
 * Merged Runnable lambdas posted to a view: kind 2 shows the soft keyboard for a focused view
 * (CompatHolder.showKeyboard), kind 8 destroys the throwaway WebView of a new window once its URL is
 * routed (MainWebViewClient kind 0).
 */
public final class ViewAction implements Runnable {
    private final int kind;
    private final Object target;

    public ViewAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                View view = (View) target;
                InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.showSoftInput(view, 0);
                }
                return;
            }
            case 8:
                ((WebView) target).destroy();
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
