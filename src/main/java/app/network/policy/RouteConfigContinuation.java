/*
 * Carries the suspended state of NetworkPolicyRouter.loadRouteIndex (route, router, last result
 * and label), so the method can pick up where it paused.
 */
package app.network.policy;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteConfigContinuation extends ContinuationImpl {

   public Route route;
   public Object result;
   public NetworkPolicyRouter client;
   public int label;
   public final NetworkPolicyRouter invoker;

   public RouteConfigContinuation(NetworkPolicyRouter invoker, ContinuationImpl completion) {
      super(completion);
      this.invoker = invoker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this entry as a resumption rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.invoker.loadRouteIndex(null, this);
   }
}
