// Stand-in for the bundled SDK's user info model (AAR only): an external id and experiment values,
// kept by a model cache as JSON.
package model;

import app.store.JsonData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo implements JsonData {
    public final String externalId;
    public final Map exp;

    public UserInfo(String externalId, Map exp) {
        this.externalId = externalId;
        this.exp = exp;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("external_id", externalId);
        json.put("exp", new JSONObject(exp));
        return json;
    }
}
