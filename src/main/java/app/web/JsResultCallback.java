/*
 * Receives the string result of the page check that StartupCheck runs and ends the splash for the
 * given load generation. It calls showSplashThenHideOffline only when the check returned true on
 * the same WebView, which still shows an app URL. Otherwise it shows the offline message, and it
 * does nothing once isSplashCurrent fails for the generation.
 */
package app.web;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.MainActivity;

public final class JsResultCallback implements ValueCallback {
    public final MainActivity activity;
    public final WebView webView;
    public final int generation;

    public JsResultCallback(MainActivity activity, WebView webView, int generation) {
        this.activity = activity;
        this.webView = webView;
        this.generation = generation;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // evaluateJavascript delivers the value JSON-encoded, so a boolean true arrives as the
        // text true.
        String result = (String) obj;
        MainActivity mainActivity = this.activity;
        int generation = this.generation;
        if (MainActivity.isSplashCurrent(mainActivity, generation)) {
            WebView webView = this.webView;
            if (mainActivity.webView == webView && MainActivity.isAppUrl(webView.getUrl()) && Intrinsics.areEqual(result, "true")) {
                mainActivity.showSplashThenHideOffline();
            } else if (MainActivity.isSplashCurrent(mainActivity, generation)) {
                mainActivity.showOffline("MiQ не успел загрузиться. Проверьте подключение и попробуйте ещё раз.");
            }
        }
    }
}
