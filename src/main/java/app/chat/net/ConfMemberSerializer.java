package app.chat.net;

import ru.evverix.miq.data.ConfMember;

import v9.a1_2;

/**
 * Reads and writes ConfMember by field index. A field's index is its position in the name list
 * built below, and bit 1 << index in the mask records that the field was read.
 */
public final class ConfMemberSerializer implements v9.w_2 {
   public static final ConfMemberSerializer INSTANCE;
   private static final t9.e_2 descriptor;

   static {
      ConfMemberSerializer serializer = new ConfMemberSerializer();
      INSTANCE = serializer;
      // The 12 here must equal the number of names added below. INSTANCE is set first because this
      // same instance is passed in.
      v9.p0_2 builder = new v9.p0_2("ru.evverix.miq.data.ConfMember", serializer, 12);
      // Only id is added with false; every other field is added with true.
      builder.l("id", false);
      builder.l("name", true);
      builder.l("handle", true);
      builder.l("role", true);
      builder.l("state", true);
      builder.l("mic", true);
      builder.l("cam", true);
      builder.l("screen", true);
      builder.l("hand_at", true);
      builder.l("host_muted", true);
      builder.l("host_cam_off", true);
      builder.l("joined_at", true);
      descriptor = builder;
   }

   @Override
   public r9.a_2[] a() {
      r9.a_2 handleSerializer = mc.r_2.n(a1_2.a);
      r9.a_2 handAtSerializer = mc.r_2.n(a1_2.a);
      r9.a_2 joinedAtSerializer = mc.r_2.n(a1_2.a);
      v9.f_2 booleanSerializer = v9.f_2.a;
      // One entry per field, in the same order as the names. Positions 2, 8 and 11 use the wrapped
      // form, and positions 5 to 7, 9 and 10 share the same v9.f_2 instance.
      return new r9.a_2[]{a1_2.a, a1_2.a, handleSerializer, a1_2.a, a1_2.a, booleanSerializer, booleanSerializer, booleanSerializer, handAtSerializer, booleanSerializer, booleanSerializer, joinedAtSerializer};
   }

   @Override
   public Object b(u9.c_2 decoder) {
      t9.e_2 descriptor = ConfMemberSerializer.descriptor;
      u9.a_2 input = decoder.u(descriptor);
      String name = null;
      String id = null;
      String role = null;
      String handle = null;
      int mask = 0;
      boolean reading = true;
      boolean hostMuted = false;
      String state = null;
      boolean hostCamOff = false;
      boolean screen = false;
      boolean cam = false;
      boolean mic = false;
      String joinedAt = null;
      String handAt = null;

      while(reading) {
         int index = input.c(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            id = input.r(descriptor, 0);
            // Field i sets bit 1 << i, so reading only id, name and mic gives 1 | 2 | 32 = 35.
            mask |= 1;
            break;
         case 1:
            name = input.r(descriptor, 1);
            mask |= 2;
            break;
         case 2:
            handle = (String)input.d(descriptor, 2, a1_2.a, handle);
            mask |= 4;
            break;
         case 3:
            role = input.r(descriptor, 3);
            mask |= 8;
            break;
         case 4:
            state = input.r(descriptor, 4);
            mask |= 16;
            break;
         case 5:
            mic = input.q(descriptor, 5);
            mask |= 32;
            break;
         case 6:
            cam = input.q(descriptor, 6);
            mask |= 64;
            break;
         case 7:
            screen = input.q(descriptor, 7);
            mask |= 128;
            break;
         case 8:
            handAt = (String)input.d(descriptor, 8, a1_2.a, handAt);
            mask |= 256;
            break;
         case 9:
            hostMuted = input.q(descriptor, 9);
            mask |= 512;
            break;
         case 10:
            hostCamOff = input.q(descriptor, 10);
            mask |= 1024;
            break;
         case 11:
            joinedAt = (String)input.d(descriptor, 11, a1_2.a, joinedAt);
            mask |= 2048;
            break;
         // Any index other than -1 or 0 to 11 throws with that index. If a field comes twice, the
         // later value replaces the earlier one.
         default:
            throw new r9.e_2(index);
         }
      }

      input.a(descriptor);
      // Fields never read take the data class's defaults, and the mask records which ones were
      // present. A missing id throws.
      if ((mask & 0x1) != 0x1) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x1, descriptor);
      return new ConfMember(id, (mask & 2) != 0 ? name : "Участник", handle, (mask & 8) != 0 ? role : "member", (mask & 16) != 0 ? state : "joined", mic, cam, screen, handAt, hostMuted, hostCamOff, joinedAt);
   }

   @Override
   public t9.e_2 d() {
      return descriptor;
   }

   @Override
   public void c(x9.t_2 encoder, Object value) {
      t9.e_2 descriptor = ConfMemberSerializer.descriptor;
      u9.b_2 output = encoder.d(descriptor);
      output.writeSelf((ConfMember)value, descriptor);
      output.a(descriptor);
   }
}
