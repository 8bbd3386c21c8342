package app.chat.net;

import ru.evverix.miq.data.ConfSignal;

import v9.a1_2;

/**
 * All four fields are added with false. Bits 1, 2, 4 and 8 mark id, from, kind and payload.
 */
public final class ConfSignalSerializer implements v9.w_2 {
   public static final ConfSignalSerializer INSTANCE;
   private static final t9.e_2 descriptor;

   static {
      ConfSignalSerializer serializer = new ConfSignalSerializer();
      INSTANCE = serializer;
      v9.p0_2 builder = new v9.p0_2("ru.evverix.miq.data.ConfSignal", serializer, 4);
      builder.l("id", false);
      builder.l("from", false);
      builder.l("kind", false);
      builder.l("payload", false);
      descriptor = builder;
   }

   @Override
   public r9.a_2[] a() {
      a1_2 stringSerializer = a1_2.a;
      // The order must match the names: id at 0 uses v9.i0_2 and payload at 3 uses w9.n_2.
      return new r9.a_2[]{v9.i0_2.a, stringSerializer, stringSerializer, w9.n_2.a};
   }

   @Override
   public Object b(u9.c_2 decoder) {
      t9.e_2 descriptor = ConfSignalSerializer.descriptor;
      u9.a_2 input = decoder.u(descriptor);
      int mask = 0;
      long id = 0L;
      boolean reading = true;
      String from = null;
      String kind = null;
      kotlinx.serialization.json.JsonElement payload = null;

      while(reading) {
         int index = input.c(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        throw new r9.e_2(index);
                     }

                     // payload is read with the same w9.n_2.a given in a(), which keeps the two in
                     // step.
                     kotlinx.serialization.json.JsonElement element = (kotlinx.serialization.json.JsonElement)input.k(descriptor, 3, w9.n_2.a, payload);
                     payload = element;
                     mask |= 8;
                  } else {
                     kind = input.r(descriptor, 2);
                     mask |= 4;
                  }
               } else {
                  from = input.r(descriptor, 1);
                  mask |= 2;
               }
            } else {
               id = input.l(descriptor, 0);
               mask |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.a(descriptor);
      // A record with every field present gives mask 15, and a missing id leaves it at 0.
      if ((mask & 0xF) != 0xF) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0xF, descriptor);
      return new ConfSignal(id, from, kind, payload);
   }

   @Override
   public t9.e_2 d() {
      return descriptor;
   }

   @Override
   public void c(x9.t_2 encoder, Object value) {
      t9.e_2 descriptor = ConfSignalSerializer.descriptor;
      u9.b_2 output = encoder.d(descriptor);
      output.writeSelf((ConfSignal)value, descriptor);
      output.a(descriptor);
   }
}
