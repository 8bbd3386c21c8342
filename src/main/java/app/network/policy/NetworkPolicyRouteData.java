/*
 * Holds a map of route keys to indices, writes it to JSON for storage, and compares by the map's
 * contents.
 */
package app.network.policy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.serial.Deserializer;
import app.store.JsonSerializable;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkPolicyRouteData implements JsonSerializable {

   /**
    * Passed to the file store created in NetworkPolicyRoutes so that saved data can be read back
    * into this type.
    */
   public static final Deserializer DESERIALIZER = new Deserializer(19);
   public final Map indices;

   public NetworkPolicyRouteData(Map indices) {
      this.indices = indices;
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      // Produces an object with one "indices" field that holds the map as a nested JSON object.
      return new JSONObject().put("indices", new JSONObject(this.indices));
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof NetworkPolicyRouteData)) {
         return false;
      } else {
         NetworkPolicyRouteData data = (NetworkPolicyRouteData)other;
         return Intrinsics.areEqual(this.indices, data.indices);
      }
   }

   @Override
   public final int hashCode() {
      // Null indices hash to 0, which matches equals, since it treats two null maps as equal.
      return this.indices == null ? 0 : this.indices.hashCode();
   }

   @Override
   public final String toString() {
      return "NetworkPolicyRouteData(indices=" + this.indices + ")";
   }
}
