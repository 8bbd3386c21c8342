// Stand-in for the VK push SDK's service provider (AAR only): keeps the application context it is
// initialized with.
package app.services;

import android.content.Context;

public class ServiceProvider {
    public volatile Context context;

    public void initialize(Context context) {
        this.context = context;
    }
}
