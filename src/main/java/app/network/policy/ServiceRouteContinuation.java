/*
 * Keeps the suspended state of saveRouteIndex (host, index, route, router, last result and label)
 * between resumptions.
 */
package app.network.policy;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceRouteContinuation extends ContinuationImpl {

   public String host;
   public int index;
   public Route route;
   public Object result;
   public NetworkPolicyRouter client;
   public int label;
   public final NetworkPolicyRouter invoker;

   public ServiceRouteContinuation(NetworkPolicyRouter invoker, ContinuationImpl completion) {
      super(completion);
      this.invoker = invoker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells saveRouteIndex to read its progress from this object instead of
      // starting over.
      this.label |= Integer.MIN_VALUE;
      return this.invoker.saveRouteIndex(null, 0, null, this);
   }
}
