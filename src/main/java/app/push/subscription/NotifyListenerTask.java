/*
 * Deferred task that hands one value to an observer when run; SubscriptionCompleter dispatches it
 * to deliver a success value.
 */
package app.push.subscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotifyListenerTask extends Lambda implements Function0 {

   public final int type;
   public final Observer observer;
   public final Object value;


   public NotifyListenerTask(Observer observer, Object value, int type) {
      super(0);
      this.type = type;
      this.observer = observer;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      // Every type value takes the same path, so the type does not change what is delivered.
      switch(this.type) {
      case 0:
         this.observer.accept(this.value);
         return Unit.INSTANCE;
      default:
         this.observer.accept(this.value);
         return Unit.INSTANCE;
      }
   }
}
