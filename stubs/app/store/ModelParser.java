// Stand-in for the VK push SDK's file data store parser (AAR only): reads a model back from its JSON.
package app.store;

import org.json.JSONException;
import org.json.JSONObject;

public interface ModelParser {
    ModelData parse(JSONObject json) throws JSONException;
}
