// Stand-in for the OK tracer's configuration (no jar served): the context and library version.
package tracer;

import android.content.Context;

public final class TracerConfig {
    public final Context context;
    public final String libVersion;

    public TracerConfig(Context context, String libVersion) {
        this.context = context;
        this.libVersion = libVersion;
    }
}
