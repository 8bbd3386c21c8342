// Stand-in for the RuStore push SDK's merged parser lambdas (AAR only): kind 12 reads NotificationIdData.
package converters;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.NotificationIdData;
import app.store.ModelParser;
import app.store.ModelData;

public final class DataConverter implements ModelParser {
    public final int kind;

    public DataConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public ModelData parse(JSONObject json) throws JSONException {
        if (kind != 12) {
            throw new IllegalStateException("Unknown parser kind " + kind);
        }
        return new NotificationIdData(json.getInt("notification_id_key"));
    }
}
