// Stand-in for the UnifiedPush connector's preference store (AAR only): the outer object holds an inner
// one whose store is the connector's SharedPreferences.
package registration;

import android.content.Context;
import android.content.SharedPreferences;

public final class PushPreferences {
    public static final Object LOCK = new Object();
    public final Object store;

    public PushPreferences(Context context) {
        this.store = new PushPreferences(context.getSharedPreferences("unifiedpush.connector", Context.MODE_PRIVATE));
    }

    public PushPreferences(SharedPreferences prefs) {
        this.store = prefs;
    }

    public SharedPreferences prefs() {
        return (SharedPreferences) ((PushPreferences) store).store;
    }
}
