// Stand-in for the RuStore push SDK's merged parser lambdas (AAR only): kind 12 reads SdkModeData; the
// transport scheduler's config holds kind 19 as its clock.
package parsing;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.SdkModeData;
import app.store.ModelParser;
import app.store.ModelData;

public final class SdkModeParser implements ModelParser {
    public final int kind;

    public SdkModeParser(int kind) {
        this.kind = kind;
    }

    @Override
    public ModelData parse(JSONObject json) throws JSONException {
        if (kind != 12) {
            throw new IllegalStateException("Unknown parser kind " + kind);
        }
        return new SdkModeData(json.getBoolean("test_mode_enabled"));
    }
}
