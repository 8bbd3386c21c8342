package app.chat.net;

import ru.evverix.miq.data.ConfMessage;

import v9.a1_2;

/**
 * Same index and mask scheme as ConfMember, with six fields and bit 1 << i for field i.
 */
public final class ConfMessageSerializer implements v9.w_2 {
   public static final ConfMessageSerializer INSTANCE;
   private static final t9.e_2 descriptor;

   static {
      ConfMessageSerializer serializer = new ConfMessageSerializer();
      INSTANCE = serializer;
      v9.p0_2 builder = new v9.p0_2("ru.evverix.miq.data.ConfMessage", serializer, 6);
      // id, from and body are added with false; name, kind and created_at are added with true.
      builder.l("id", false);
      builder.l("from", false);
      builder.l("name", true);
      builder.l("kind", true);
      builder.l("body", false);
      builder.l("created_at", true);
      descriptor = builder;
   }

   @Override
   public r9.a_2[] a() {
      a1_2 stringSerializer = a1_2.a;
      // Position 0 differs from the rest because id is read as a long, not a string.
      return new r9.a_2[]{v9.i0_2.a, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
   }

   @Override
   public Object b(u9.c_2 decoder) {
      t9.e_2 descriptor = ConfMessageSerializer.descriptor;
      u9.a_2 input = decoder.u(descriptor);
      // id stays 0 when absent, so only the mask shows whether it was read.
      long id = 0L;
      boolean reading = true;
      int mask = 0;
      String from = null;
      String name = null;
      String kind = null;
      String body = null;
      String createdAt = null;

      while(reading) {
         int index = input.c(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            id = input.l(descriptor, 0);
            // Reading only id, from and body gives 1 | 2 | 16 = 19.
            mask |= 1;
            break;
         case 1:
            from = input.r(descriptor, 1);
            mask |= 2;
            break;
         case 2:
            name = input.r(descriptor, 2);
            mask |= 4;
            break;
         case 3:
            kind = input.r(descriptor, 3);
            mask |= 8;
            break;
         case 4:
            body = input.r(descriptor, 4);
            mask |= 16;
            break;
         case 5:
            createdAt = input.r(descriptor, 5);
            mask |= 32;
            break;
         default:
            throw new r9.e_2(index);
         }
      }

      input.a(descriptor);
      if ((mask & 0x13) != 0x13) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x13, descriptor);
      return new ConfMessage(id, from, (mask & 4) != 0 ? name : "", (mask & 8) != 0 ? kind : "text", body, (mask & 32) != 0 ? createdAt : "");
   }

   @Override
   public t9.e_2 d() {
      return descriptor;
   }

   @Override
   public void c(x9.t_2 encoder, Object value) {
      t9.e_2 descriptor = ConfMessageSerializer.descriptor;
      u9.b_2 output = encoder.d(descriptor);
      output.writeSelf((ConfMessage)value, descriptor);
      output.a(descriptor);
   }
}
