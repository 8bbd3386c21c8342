/*
 * Immutable value holding one package name, which it writes to JSON under master_host_default_key;
 * equality and hashing use only that field.
 */
package app.settings;

import app.store.JsonData;

import org.json.JSONException;
import org.json.JSONObject;

import parsing.DataParser;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultMasterHostData implements JsonData {
    public static final DataParser CREATOR = new DataParser(12);
    public final String defaultMasterHostPackageName;

    public DefaultMasterHostData(String defaultMasterHostPackageName) {
        this.defaultMasterHostPackageName = defaultMasterHostPackageName;
    }

    @Override // app.store.JsonData
    public final JSONObject toJson() throws JSONException {
        // With org.json, putting a null value removes the key, so a null package name yields an
        // empty object.
        JSONObject put = new JSONObject().put("master_host_default_key", this.defaultMasterHostPackageName);
        // put returns the object it was called on, so the check passes and that same filled object
        // is returned.
        Intrinsics.checkNotNullExpressionValue(put, "JSONObject().put(\"master\u2026ultMasterHostPackageName)");
        return put;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultMasterHostData)) {
            return false;
        }
        DefaultMasterHostData defaultMasterHostData = (DefaultMasterHostData) obj;
        // areEqual counts two null names as equal and otherwise uses String.equals.
        return Intrinsics.areEqual(this.defaultMasterHostPackageName, defaultMasterHostData.defaultMasterHostPackageName);
    }

    public final int hashCode() {
        // A null name hashes to 0, which matches equals treating two nulls as equal.
        return this.defaultMasterHostPackageName == null ? 0 : this.defaultMasterHostPackageName.hashCode();
    }

    public final String toString() {
        return "DefaultMasterHostData(defaultMasterHostPackageName=" + this.defaultMasterHostPackageName + ')';
    }
}
