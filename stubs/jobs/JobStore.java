// Stand-in for the RuStore push SDK's merged parser lambdas (AAR only): kind 12 reads SdkModeData.
package jobs;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.SdkModeData;
import app.store.Describable;
import app.store.ModelData;

public final class JobStore implements Describable {
    public final int kind;

    public JobStore(int kind) {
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
