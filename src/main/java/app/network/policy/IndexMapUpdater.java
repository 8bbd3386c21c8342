/*
 * Builds the next stored route data by adding or replacing one key-to-index entry, as an update
 * function over NetworkPolicyRouteData.
 */
package app.network.policy;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexMapUpdater extends Lambda implements Function1 {

   public final String key;
   public final int index;

   public IndexMapUpdater(String key, int index) {
      super(1);
      this.key = key;
      this.index = index;
   }

   @Override
   public final Object invoke(Object value) {
      NetworkPolicyRouteData data = (NetworkPolicyRouteData)value;
      Map indices;
      // A null current value, or one holding null indices, starts from an empty map.
      if(data != null) {
         indices = data.indices;
      } else {
         indices = null;
      }

      if(indices == null) {
         indices = MapsKt.emptyMap();
      }

      // MapsKt.plus returns a new map and leaves the input unchanged, and an existing key is
      // overwritten: {a=0} plus (a, 2) gives {a=2}.
      Map updated = MapsKt.plus(indices, new Pair(this.key, Integer.valueOf(this.index)));
      return new NetworkPolicyRouteData(updated);
   }
}
