// Stand-in for the RuStore push SDK's context holder (AAR only).
package appcontext;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
