/*
 * Deferred task that writes a failure message to the subscriber's context logger;
 * SubscriptionCompleter queues it when a subscription fails.
 */
package app.push.subscription;

import app.push.Subscriber;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResubscribeFailureLogger extends Lambda implements Function0 {

   public final int type;
   public final Throwable error;
   public final Subscriber subscriber;


   public ResubscribeFailureLogger(Subscriber subscriber, Throwable error, int type) {
      super(0);
      this.type = type;
      this.subscriber = subscriber;
      this.error = error;
   }

   @Override
   public final Object invoke() {
      switch(this.type) {
      case 0:
         // Only getMessage() goes into the line, and a null message prints as the text null; the
         // stack trace is not logged.
         this.subscriber.context.logger.log("Re-subscription is completed with exception " + this.error.getMessage());
         return Unit.INSTANCE;
      default:
         this.subscriber.context.logger.log("Re-subscription is completed with exception " + this.error.getMessage());
         return Unit.INSTANCE;
      }
   }
}
