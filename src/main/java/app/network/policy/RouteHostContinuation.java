/*
 * Keeps the state of resolveRoute across suspensions (host, route, router, last result and label)
 * and re-enters that method when resumed.
 */
package app.network.policy;

import app.network.Host;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteHostContinuation extends ContinuationImpl {

   public Host host;
   public Object result;
   public NetworkPolicyRouter client;
   public Route route;
   public int label;
   public final NetworkPolicyRouter invoker;

   public RouteHostContinuation(NetworkPolicyRouter invoker, ContinuationImpl completion) {
      super(completion);
      this.invoker = invoker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the label with the sign bit, so resolveRoute treats this entry as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.invoker.resolveRoute(null, this);
   }
}
