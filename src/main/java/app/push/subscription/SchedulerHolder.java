package app.push.subscription;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SchedulerHolder {

   public static final Lazy mainDispatcher;


   static {
      SchedulerFactory executorFactory = SchedulerFactory.singleThreadExecutor;
      // the executor's lazy value is created but not kept
      LazyKt.lazy(executorFactory);
      SchedulerFactory handlerFactory = SchedulerFactory.mainHandler;
      // The default lazy is synchronized, so the main-thread Handler is created once, on first
      // access.
      Lazy handler = LazyKt.lazy(handlerFactory);
      mainDispatcher = handler;
   }
}
