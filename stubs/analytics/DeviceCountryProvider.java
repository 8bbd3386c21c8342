// Stand-in for the VK push SDK's merged provider lambdas (AAR only): kind 0 gives the
// device's country.
package analytics;

import android.content.Context;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class DeviceCountryProvider implements Function0<String> {
    public final Context context;
    public final int kind;

    public DeviceCountryProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getCountry();
    }
}
