// Stand-in for the VK push SDK's merged provider lambdas (AAR only): kind 0 gives the
// app's package name.
package analytics;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class PackageNameProvider implements Function0<String> {
    public final Context context;
    public final int kind;

    public PackageNameProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        return context.getPackageName();
    }
}
