// Stand-in for the UnifiedPush connector's registration store (AAR only): one token and VAPID key per instance.
package registration;

import android.content.SharedPreferences;

import kotlin.Pair;

public final class RegistrationStore {
    /** Returns the stored (token, vapid) of the instance, making and saving a new token the first time. */
    public static Pair<String, String> readRegistration(SharedPreferences prefs, String instance, String vapid, TokenFactory newToken) {
        String token = prefs.getString(instance + "/token", null);
        SharedPreferences.Editor editor = prefs.edit();
        if (token == null) {
            token = newToken.invoke();
            editor.putString(instance + "/token", token);
        }
        if (vapid != null) {
            editor.putString(instance + "/vapid", vapid);
        }
        editor.commit();
        return new Pair<>(token, prefs.getString(instance + "/vapid", null));
    }
}
