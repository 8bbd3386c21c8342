/*
 * Adapts a no-argument Kotlin function to Runnable so it can be posted to an executor or a
 * Handler; run invokes the function once whatever the type.
 */
package app.push.subscription;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SwitchTask implements Runnable {

   public final int type;
   public final Lambda task;


   public SwitchTask(Function0 task, int type) {
      this.type = type;
      this.task = (Lambda)task;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         ((Function0)this.task).invoke();
         return;
      default:
         ((Function0)this.task).invoke();
      }
   }
}
