// Stand-in for the VK push SDK's file data store model (AAR only): what a model cache writes as JSON.
package app.store;

import org.json.JSONException;
import org.json.JSONObject;

public interface ModelData {
    JSONObject toJson() throws JSONException;
}
