// Stand-in for the RuStore push SDK's merged parser lambdas (AAR only): kind 12 reads DefaultMasterHostData.
package parsing;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.DefaultMasterHostData;
import app.store.ModelParser;
import app.store.ModelData;

public final class DataParser implements ModelParser {
    public final int kind;

    public DataParser(int kind) {
        this.kind = kind;
    }

    @Override
    public ModelData parse(JSONObject json) throws JSONException {
        if (kind != 12) {
            throw new IllegalStateException("Unknown parser kind " + kind);
        }
        return new DefaultMasterHostData(json.has("master_host_default_key") ? json.getString("master_host_default_key") : null);
    }
}
