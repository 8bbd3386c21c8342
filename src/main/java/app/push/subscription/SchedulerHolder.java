package app.push.subscription;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SchedulerHolder {

   public static final Lazy mainDispatcher;


   static {
      // the executor's lazy value is created but not kept
      LazyKt.lazy(SchedulerFactory.singleThreadExecutor);
      // The default lazy is synchronized, so the main-thread Handler is created once, on first
      // access.
      mainDispatcher = LazyKt.lazy(SchedulerFactory.mainHandler);
   }
}
