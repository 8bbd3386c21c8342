/*
 * One function class with three behaviours chosen by type: type 0 makes a single-thread executor,
 * type 1 makes a Handler on the main looper, and type 2 reports a completion to a listener. The
 * two static instances feed lazy values in SchedulerHolder, while SubscriptionCompleter builds a
 * type 2 instance for each completion listener.
 */
package app.push.subscription;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SchedulerFactory extends Lambda implements Function0 {

   public static final SchedulerFactory singleThreadExecutor;
   public static final SchedulerFactory mainHandler;
   public final int type;
   public CompletionListener listener;
   public Throwable error;


   static {
      singleThreadExecutor = new SchedulerFactory(0, 0);
      mainHandler = new SchedulerFactory(0, 1);
   }

   public SchedulerFactory(int arity, int type) {
      super(arity);
      this.type = type;
   }

   public SchedulerFactory(CompletionListener listener, Throwable error) {
      super(0);
      this.type = 2;
      this.listener = listener;
      this.error = error;
   }

   @Override
   public final Object invoke() {
      switch(this.type) {
      case 0:
         // A fixed pool of one thread runs submitted tasks one at a time, in the order they were
         // submitted.
         return Executors.newFixedThreadPool(1);
      case 1:
         // Using getMainLooper ties posted work to the main thread, whichever thread calls invoke.
         return new Handler(Looper.getMainLooper());
      default:
         // completion-listener tasks (type 2) tell the listener the error, or null on success
         this.listener.onComplete(this.error);
         return kotlin.Unit.INSTANCE;
      }
   }
}
