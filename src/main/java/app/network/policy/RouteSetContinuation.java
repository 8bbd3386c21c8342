/*
 * Stores the suspended state of switchToNextRoute (current route set, an index, router, last
 * result and label) and resumes that method with itself.
 */
package app.network.policy;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteSetContinuation extends ContinuationImpl {

   public RouteSet routeSet;
   public int index;
   public Object result;
   public NetworkPolicyRouter client;
   public int label;
   public final NetworkPolicyRouter invoker;

   public RouteSetContinuation(NetworkPolicyRouter invoker, ContinuationImpl completion) {
      super(completion);
      this.invoker = invoker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells switchToNextRoute that this call resumes earlier work.
      this.label |= Integer.MIN_VALUE;
      return this.invoker.switchToNextRoute(null, null, this);
   }
}
