/*
 * Runnable posted to decide how startup ends, or to forward a code. Kind 0 runs for a
 * still-current load: it schedules the kind 1 fallback one second out and evaluates a
 * page-readiness script whose result goes to JsResultCallback. Kind 1 shows the offline message if
 * the splash still belongs to its generation, which gives the page check one second to finish. Any
 * other kind passes the stored int to a CodeCallback.
 */
package app.web;

import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.MainActivity;

public final class StartupCheck implements Runnable {
    /**
     * Branch selector; target and generation are read differently for each kind.
     */
    public final int kind;
    public final Object target;
    /**
     * A load generation for kinds 0 and 1, but the plain code value passed to onCode for any other
     * kind.
     */
    public final int generation;

    public StartupCheck(Object target, int generation, int kind) {
        this.kind = kind;
        this.target = target;
        this.generation = generation;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                int navGen = this.generation;
                // A destroyed activity, or a generation that differs from loadGeneration, means
                // this check belongs to an older load, so it stops silently.
                if (!activity.isDestroyed() && navGen == activity.loadGeneration) {
                    View view = activity.splash;
                    if (view == null) {
                        // Kotlin lateinit guard: reading splash before it was set throws instead
                        // of continuing.
                        Intrinsics.throwUninitializedPropertyAccessException("splash");
                        throw null;
                    }
                    // Acts only while the splash is visible and the offline screen is not, so an
                    // already finished or failed startup is left alone.
                    if (view.getVisibility() == View.VISIBLE && activity.offline.getVisibility() != View.VISIBLE) {
                        WebView webView = activity.webView;
                        if (webView != null && MainActivity.isAppUrl(webView.getUrl())) {
                            View root = activity.root;
                            if (root == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("root");
                                throw null;
                            }
                            // Falls back to the offline screen if the page check below does not finish the startup
                            root.postDelayed(new StartupCheck(activity, navGen, 1), 1000L);
                            try {
                                // The script returns true only on https at the expected host, with
                                // path /chat and a completed document, no startup marker present
                                // and no visible error element. It also needs some enabled,
                                // visible button or input inside a grid or flex form or shell root
                                // of at least 80 by 40 pixels to be the topmost element at its own
                                // centre. It scans at most 8 roots and 32 controls per root, and
                                // any thrown error yields false.
                                webView.evaluateJavascript("(function(){try{\n  if(location.protocol!==\"https:\"||(location.host!==\"www.app.example\"&&location.host!==\"app.example\")||location.pathname!==\"/chat\"||document.readyState!==\"complete\")return false;\n  if(document.querySelector(\"[data-miq-startup],.mq-startup\"))return false;\n  function visible(el){\n    if(!el)return false;\n    var r=el.getBoundingClientRect();\n    if(r.width<2||r.height<2)return false;\n    for(var p=el;p;p=p.parentElement){\n      var s=getComputedStyle(p);\n      if(p.hidden||s.display===\"none\"||s.visibility===\"hidden\"||s.visibility===\"collapse\"||parseFloat(s.opacity||\"1\")<=0.05)return false;\n    }\n    return true;\n  }\n  var failures=document.querySelectorAll(\"#mq-startup-fail,[role=alert],.ca-error,.ma-error\");\n  for(var f=0;f<failures.length;f++)if(visible(failures[f]))return false;\n  var roots=document.querySelectorAll(\"form.ma-card,form.ca-gate,.ca-pin,.ca-shell\");\n  for(var i=0;i<roots.length&&i<8;i++){\n    var root=roots[i],box=root.getBoundingClientRect();\n    if(!visible(root)||box.width<80||box.height<40)continue;\n    var layout=getComputedStyle(root).display;\n    if(layout!==\"grid\"&&layout!==\"flex\")continue;\n    var controls=root.querySelectorAll(\"button:not([disabled]),input:not([disabled]):not([type=hidden])\");\n    for(var j=0;j<controls.length&&j<32;j++){\n      var c=controls[j];\n      if(c.disabled||c.readOnly||c.getAttribute(\"aria-disabled\")===\"true\"||!visible(c))continue;\n      var r=c.getBoundingClientRect(),x=r.left+r.width/2,y=r.top+r.height/2;\n      if(x<0||y<0||x>=innerWidth||y>=innerHeight)continue;\n      var top=document.elementFromPoint(x,y);\n      if(top&&(top===c||c.contains(top)))return true;\n    }\n  }\n}catch(ignore){}return false;})()", new JsResultCallback(activity, webView, navGen));
                            } catch (Exception unused) {
                                // When the call throws, the message is shown right away instead of
                                // waiting for the timeout.
                                if (MainActivity.isSplashCurrent(activity, navGen)) {
                                    activity.showOffline("MiQ не успел загрузиться. Проверьте подключение и попробуйте ещё раз.");
                                }
                            }
                        } else if (MainActivity.isSplashCurrent(activity, navGen)) {
                            activity.showOffline("MiQ не успел загрузиться. Проверьте подключение и попробуйте ещё раз.");
                        }
                    }
                }
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                // Timeout fallback: the offline message appears only if the splash still belongs
                // to this generation.
                if (MainActivity.isSplashCurrent(activity, this.generation)) {
                    activity.showOffline("MiQ не успел загрузиться. Проверьте подключение и попробуйте ещё раз.");
                }
                return;
            }
            // For this kind, target must be a CodeCallback, and generation carries the code.
            default:
                ((callbacks.CodeCallback) this.target).onCode(this.generation);
                return;
        }
    }
}
