package app.chat.net;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import ru.evverix.miq.data.IceServers;

/**
 * One field, iceServers, added with true.
 */
public final class IceServersSerializer implements v9.w_2 {
   public static final IceServersSerializer INSTANCE;
   private static final t9.e_2 descriptor;

   static {
      IceServersSerializer serializer = new IceServersSerializer();
      INSTANCE = serializer;
      v9.p0_2 builder = new v9.p0_2("ru.evverix.miq.data.IceServers", serializer, 1);
      builder.l("iceServers", true);
      descriptor = builder;
   }

   @Override
   public r9.a_2[] a() {
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) IceServers.Companion.serializer()).childSerializers()).map(s -> LazyKt.lazyOf(new r9.a_2.Real(s))).toArray(Lazy[]::new);
      return new r9.a_2[]{(r9.a_2)children[0].getValue()};
   }

   @Override
   public Object b(u9.c_2 decoder) {
      t9.e_2 descriptor = IceServersSerializer.descriptor;
      u9.a_2 input = decoder.u(descriptor);
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) IceServers.Companion.serializer()).childSerializers()).map(s -> LazyKt.lazyOf(new r9.a_2.Real(s))).toArray(Lazy[]::new);
      int mask = 0;
      boolean reading = true;
      Object iceServers = null;

      while(reading) {
         int index = input.c(descriptor);
         if (index != -1) {
            if (index != 0) {
               throw new r9.e_2(index);
            }

            Lazy iceServersHolder = children[0];
            iceServers = input.k(descriptor, 0, (r9.a_2)iceServersHolder.getValue(), iceServers);
            // Assigned rather than OR-ed. With a single field, 1 is the only possible bit, so the
            // result is the same.
            mask = 1;
         } else {
            reading = false;
         }
      }

      input.a(descriptor);
      // When the key never appears, mask stays 0 and iceServers takes the data class's default,
      // the empty list.
      return new IceServers((mask & 1) != 0 ? (List)iceServers : kotlin.collections.CollectionsKt.emptyList());
   }

   @Override
   public t9.e_2 d() {
      return descriptor;
   }

   @Override
   public void c(x9.t_2 encoder, Object value) {
      t9.e_2 descriptor = IceServersSerializer.descriptor;
      u9.b_2 output = encoder.d(descriptor);
      output.writeSelf((IceServers)value, descriptor);
      output.a(descriptor);
   }
}
