/*
 * Immutable holder of one test-mode flag that it writes to JSON under test_mode_enabled; equality
 * and hashing use only that flag.
 */
package app.settings;

import app.store.JsonData;

import org.json.JSONException;
import org.json.JSONObject;

import parsing.SdkModeParser;

import kotlin.jvm.internal.Intrinsics;

public final class SdkModeData implements JsonData {
    public static final SdkModeParser CREATOR = new SdkModeParser(12);
    public final boolean testModeEnabled;

    public SdkModeData(boolean testModeEnabled) {
        this.testModeEnabled = testModeEnabled;
    }

    @Override // app.store.JsonData
    public final JSONObject toJson() throws JSONException {
        // The flag is stored as a JSON boolean, so false still writes the key, giving
        // {"test_mode_enabled":false}.
        JSONObject put = new JSONObject().put("test_mode_enabled", this.testModeEnabled);
        Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n           …nabled\", testModeEnabled)");
        return put;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SdkModeData)) {
            return false;
        }
        return this.testModeEnabled == ((SdkModeData) obj).testModeEnabled;
    }

    public final int hashCode() {
        // Maps true to 1 and false to 0, so the two values get distinct hashes that agree with
        // equals.
        boolean enabled = this.testModeEnabled;
        if (enabled) {
            return 1;
        }
        return enabled ? 1 : 0;
    }

    public final String toString() {
        return "SdkModeData(testModeEnabled=" + this.testModeEnabled + ")";
    }
}
