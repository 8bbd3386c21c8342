/*
 * Immutable bundle of a route with its primary and backup hosts, a retry count and a timeout
 * value.
 */
package app.network.policy;

import app.network.Host;

public final class RouteSet {

   public final Host primaryHost;
   public final Host backupHost;
   public final Route route;
   public final int retryCount;
   public final int timeoutMillis;


   public RouteSet(Host primaryHost, Host backupHost, Route route, int retryCount, int timeoutMillis) {
      this.primaryHost = primaryHost;
      this.backupHost = backupHost;
      this.route = route;
      this.retryCount = retryCount;
      this.timeoutMillis = timeoutMillis;
   }
}
