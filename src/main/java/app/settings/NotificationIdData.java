/*
 * Immutable wrapper around one int that it writes to JSON under notification_id_key; equality and
 * hashing use only that int.
 */
package app.settings;

import app.store.JsonData;

import converters.DataConverter;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationIdData implements JsonData {
    public static final DataConverter CREATOR = new DataConverter(12);
    public final int notificationIdKey;

    public NotificationIdData(int notificationIdKey) {
        this.notificationIdKey = notificationIdKey;
    }

    @Override // app.store.JsonData
    public final JSONObject toJson() throws JSONException {
        // An int is never null, so the key is always written; for example 7 gives
        // {"notification_id_key":7}.
        JSONObject put = new JSONObject().put("notification_id_key", this.notificationIdKey);
        Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n           …_key\", notificationIdKey)");
        return put;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationIdData)) {
            return false;
        }
        return this.notificationIdKey == ((NotificationIdData) obj).notificationIdKey;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so equal ids get equal hashes, as equals
        // requires.
        return Integer.hashCode(this.notificationIdKey);
    }

    public final String toString() {
        return "NotificationIdData(notificationIdKey=" + this.notificationIdKey + ")";
    }
}
