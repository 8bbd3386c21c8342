// Stand-in for the VK push SDK's application context holder (AAR only): set when the SDK starts.
package app.core;

import android.content.Context;

public final class AppContext {
    public static volatile Context context;

    private AppContext() {
    }
}
