/*
 * Pairs a service with its list of hosts, as a value type compared by both fields.
 */
package app.network.policy;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Route {

   public final ServiceId serviceId;
   public final List hosts;


   public Route(ServiceId serviceId, List hosts) {
      // serviceId must not be null, but hosts may be null.
      Intrinsics.checkNotNullParameter(serviceId, "serviceId");
      this.serviceId = serviceId;
      this.hosts = hosts;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Route)) {
         return false;
      } else {
         Route route = (Route)other;
         // Enum constants are compared by identity, which is enough because each constant has
         // exactly one instance.
         if(this.serviceId != route.serviceId) {
            return false;
         } else {
            return Intrinsics.areEqual(this.hosts, route.hosts);
         }
      }
   }

   public final int hashCode() {
      // Equals 31 times the service hash plus the hosts hash, with 0 for null hosts, so equal
      // routes hash alike.
      return (this.hosts == null ? 0 : this.hosts.hashCode()) + this.serviceId.hashCode() * 31;
   }

   public final String toString() {
      return "Route(serviceId=" + this.serviceId + ", hosts=" + this.hosts + ")";
   }
}
