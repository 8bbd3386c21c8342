// Stand-in for the UnifiedPush connector's distributor lookup (AAR only): a distributor is an installed app
// with a receiver for org.unifiedpush.android.distributor.REGISTER; the one picked is saved in the
// connector's preferences.
package distributor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import registration.PushPreferences;

import kotlin.text.Regex;

public final class DistributorResolver {
    /** A VAPID public key: a P-256 point in base64url, 87 characters with no padding. */
    public static final Regex keyPattern = new Regex("[A-Za-z0-9_-]{87}=?");

    /** The saved distributor while it is installed; with pickDefault, else the first installed one. */
    public static String resolve(Context context, PushPreferences preferences, boolean pickDefault) {
        List<String> installed = installed(context);
        String saved = preferences.prefs().getString("distributor", null);
        if (saved != null && installed.contains(saved)) {
            return saved;
        }
        return pickDefault && !installed.isEmpty() ? installed.get(0) : null;
    }

    /** Uses the current distributor or saves the default one, then tells the callback whether there is one. */
    public static void resolve(Context context, Function1<? super Boolean, ?> callback) {
        PushPreferences preferences = new PushPreferences(context);
        String distributor = resolve(context, preferences, true);
        if (distributor != null) {
            preferences.prefs().edit().putString("distributor", distributor).commit();
        }
        callback.invoke(distributor != null);
    }

    private static List<String> installed(Context context) {
        List<String> packages = new ArrayList<>();
        Intent intent = new Intent("org.unifiedpush.android.distributor.REGISTER");
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }
}
