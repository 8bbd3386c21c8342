// Stand-in for the VK push SDK's merged parser lambdas (AAR only): kind 19 reads NetworkPolicyRouteData.
package app.serial;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.policy.NetworkPolicyRouteData;
import app.store.ModelParser;
import app.store.ModelData;

public final class Deserializer implements ModelParser {
    public final int kind;

    public Deserializer(int kind) {
        this.kind = kind;
    }

    @Override
    public ModelData parse(JSONObject json) throws JSONException {
        if (kind != 19) {
            throw new IllegalStateException("Unknown parser kind " + kind);
        }
        JSONObject indices = json.getJSONObject("indices");
        Map<String, Integer> map = new LinkedHashMap<>();
        for (Iterator<String> keys = indices.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, indices.getInt(key));
        }
        return new NetworkPolicyRouteData(map);
    }
}
