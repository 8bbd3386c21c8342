/*
 * Maps a Throwable to its cause, as a one-argument Kotlin function shared through INSTANCE.
 */
package app.network.policy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CauseExtractor extends Lambda implements Function1 {

   public static final CauseExtractor INSTANCE = new CauseExtractor(1);


   public CauseExtractor(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object value) {
      Throwable error = (Throwable)value;
      // A null argument fails here with an exception naming the parameter; a Throwable without a
      // cause yields null.
      Intrinsics.checkNotNullParameter(error, "it");
      return error.getCause();
   }
}
