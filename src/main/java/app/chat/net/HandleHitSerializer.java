package app.chat.net;

import ru.evverix.miq.data.HandleHit;

import v9.a1_2;

/**
 * Three fields: user_id and handle are added with false, display_name with true.
 */
public final class HandleHitSerializer implements v9.w_2 {
   public static final HandleHitSerializer INSTANCE;
   private static final t9.e_2 descriptor;

   static {
      HandleHitSerializer serializer = new HandleHitSerializer();
      INSTANCE = serializer;
      v9.p0_2 builder = new v9.p0_2("ru.evverix.miq.data.HandleHit", serializer, 3);
      builder.l("user_id", false);
      builder.l("handle", false);
      builder.l("display_name", true);
      descriptor = builder;
   }

   @Override
   public r9.a_2[] a() {
      a1_2 stringSerializer = a1_2.a;
      // The same instance is used at all three positions, in the order of the names.
      return new r9.a_2[]{stringSerializer, stringSerializer, stringSerializer};
   }

   @Override
   public Object b(u9.c_2 decoder) {
      t9.e_2 descriptor = HandleHitSerializer.descriptor;
      u9.a_2 input = decoder.u(descriptor);
      boolean reading = true;
      int mask = 0;
      String userId = null;
      String handle = null;
      String displayName = null;

      while(reading) {
         int index = input.c(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new r9.e_2(index);
                  }

                  displayName = input.r(descriptor, 2);
                  mask |= 4;
               } else {
                  handle = input.r(descriptor, 1);
                  mask |= 2;
               }
            } else {
               userId = input.r(descriptor, 0);
               mask |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.a(descriptor);
      // Bit 1 is user_id, 2 is handle and 4 is display_name. Reading only the first two gives mask
      // 3, with displayName set to "".
      if ((mask & 0x3) != 0x3) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x3, descriptor);
      return new HandleHit(userId, handle, (mask & 4) != 0 ? displayName : "");
   }

   @Override
   public t9.e_2 d() {
      return descriptor;
   }

   @Override
   public void c(x9.t_2 encoder, Object value) {
      t9.e_2 descriptor = HandleHitSerializer.descriptor;
      u9.b_2 output = encoder.d(descriptor);
      output.writeSelf((HandleHit)value, descriptor);
      output.a(descriptor);
   }
}
