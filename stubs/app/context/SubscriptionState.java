// Stand-in for the VK push SDK's task state (AAR only): the settled result, the listeners waiting on
// it, and the hand-off of listener calls to an executor or the main thread.
package app.context;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.push.Subscriber;
import app.push.subscription.CompletionListener;
import app.push.subscription.ListenerEntry;
import app.push.subscription.Observer;
import app.push.subscription.SchedulerHolder;
import app.push.subscription.SwitchTask;
import kotlin.jvm.functions.Function0;
import result.BoxedResult;

public class SubscriptionState<T> {

   /* Set once, under this object's lock, by SubscriptionCompleter. */
   public Object result;
   public final List<ListenerEntry> listeners = new ArrayList<>();
   public final List<CompletionListener> completionListeners = new ArrayList<>();

   /* Runs task on executor, or on the main thread when executor is null. */
   public static void dispatch(Executor executor, Function0 task) {
      Runnable runnable = new SwitchTask(task, 0);
      if (executor != null) {
         executor.execute(runnable);
      } else {
         ((Handler) SchedulerHolder.mainDispatcher.getValue()).post(runnable);
      }
   }

   /* observer hears the value, subscriber the failure; either may be null. */
   public final SubscriptionState<T> addOnSuccessListener(Observer<? super T> observer, Subscriber subscriber) {
      synchronized (this) {
         if (result == null) {
            listeners.add(new ListenerEntry(observer, subscriber));
            return this;
         }
      }
      // Already settled: a success reaches the observer at once (a listener added late still hears it).
      Object value = ((BoxedResult) result).value;
      if (observer != null && !(value instanceof kotlin.Result.Failure)) {
         dispatch(null, new app.push.subscription.NotifyListenerTask(observer, value, 1));
      }
      return this;
   }
}
