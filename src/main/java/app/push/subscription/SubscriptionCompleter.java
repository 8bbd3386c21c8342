/*
 * Settles a shared SubscriptionState once, with either a success value or an error, and notifies
 * everyone waiting. Both methods lock the state and return if a result is already stored.
 * Otherwise they store the result, dispatch one task per listener entry and per completion
 * listener, and empty both lists.
 */
package app.push.subscription;

import java.util.Iterator;

import app.context.SubscriptionState;
import app.push.Subscriber;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import result.BoxedResult;

public final class SubscriptionCompleter {

   public final SubscriptionState state;


   public SubscriptionCompleter(SubscriptionState state) {
      this.state = state;
   }

   public final void fail(Throwable error) {
      SubscriptionState state = this.state;
      synchronized(state) {
         // Only the first of fail or complete takes effect; later calls are ignored, so
         // complete(x) after fail(e) leaves the failure in place.
         if(state.result == null) {
            // Wraps the error as a Kotlin Result failure, so readers of result can tell it apart
            // from a success value.
            state.result = new BoxedResult(ResultKt.createFailure(error));

            // Removing each entry through the iterator while visiting it avoids
            // ConcurrentModificationException and leaves the list empty.
            Iterator iterator = state.listeners.iterator();
            while(iterator.hasNext()) {
               ListenerEntry entry = (ListenerEntry)iterator.next();
               Intrinsics.checkNotNullParameter(entry, "listener");
               Subscriber subscriber = entry.subscriber;
               // Entries without a subscriber are still removed, but they get no message.
               if(subscriber != null) {
                  SubscriptionState.dispatch(null, new ResubscribeFailureLogger(subscriber, error, 1));
               }
               iterator.remove();
            }

            Iterator completionIterator = state.completionListeners.iterator();
            while(completionIterator.hasNext()) {
               CompletionListener listener = (CompletionListener)completionIterator.next();
               Intrinsics.checkNotNullParameter(listener, "completionListenerHandler");
               SubscriptionState.dispatch(null, new SchedulerFactory(listener, error));
               completionIterator.remove();
            }
         }
      }
   }

   public final void complete(Object value) {
      SubscriptionState state = this.state;
      synchronized(state) {
         if(state.result == null) {
            state.result = new BoxedResult(value);

            Iterator iterator = state.listeners.iterator();
            while(iterator.hasNext()) {
               ListenerEntry entry = (ListenerEntry)iterator.next();
               Intrinsics.checkNotNullParameter(entry, "listenerHandler");
               Observer observer = entry.observer;
               // Entries without an observer are dropped without notice.
               if(observer != null) {
                  SubscriptionState.dispatch(null, new NotifyListenerTask(observer, value, 1));
               }
               iterator.remove();
            }

            Iterator completionIterator = state.completionListeners.iterator();
            while(completionIterator.hasNext()) {
               CompletionListener listener = (CompletionListener)completionIterator.next();
               Intrinsics.checkNotNullParameter(listener, "completionListenerHandler");
               // A null error tells the completion listener that the subscription succeeded.
               SubscriptionState.dispatch(null, new SchedulerFactory(listener, null));
               completionIterator.remove();
            }
         }
      }
   }
}
