/*
 * Holds the suspended state of ContextHolder.fetch between resumptions: the key in use, the last
 * result and the state label.
 */
package app.network.policy;

import app.context.ContextHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PolicyFetchContinuation extends ContinuationImpl {

   public String key;
   public Object result;
   public int label;
   public final ContextHolder invoker;

   public PolicyFetchContinuation(ContextHolder invoker, ContinuationImpl completion) {
      super(completion);
      this.invoker = invoker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the label, so fetch can tell a resumption from a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.invoker.fetch(null, this);
   }
}
