package app.chat.net;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import ru.evverix.miq.data.IceServer;

import v9.a1_2;

/**
 * urls is added with false; username and credential are added with true.
 */
public final class IceServerSerializer implements v9.w_2 {
   public static final IceServerSerializer INSTANCE;
   private static final t9.e_2 descriptor;

   static {
      IceServerSerializer serializer = new IceServerSerializer();
      INSTANCE = serializer;
      v9.p0_2 builder = new v9.p0_2("ru.evverix.miq.data.IceServer", serializer, 3);
      builder.l("urls", false);
      builder.l("username", true);
      builder.l("credential", true);
      descriptor = builder;
   }

   @Override
   public r9.a_2[] a() {
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) IceServer.Companion.serializer()).childSerializers()).map(s -> LazyKt.lazyOf(new r9.a_2.Real(s))).toArray(Lazy[]::new);
      // urls takes its entry from position 0 of IceServer's child serializers. The other two
      // positions use the wrapped form, as handle does in ConfMember.
      return new r9.a_2[]{(r9.a_2)children[0].getValue(), mc.r_2.n(a1_2.a), mc.r_2.n(a1_2.a)};
   }

   @Override
   public Object b(u9.c_2 decoder) {
      t9.e_2 descriptor = IceServerSerializer.descriptor;
      u9.a_2 input = decoder.u(descriptor);
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) IceServer.Companion.serializer()).childSerializers()).map(s -> LazyKt.lazyOf(new r9.a_2.Real(s))).toArray(Lazy[]::new);
      boolean reading = true;
      int mask = 0;
      // Held as Object and cast to List only when building, because the read call returns Object.
      Object urls = null;
      String username = null;
      String credential = null;

      while(reading) {
         int index = input.c(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new r9.e_2(index);
                  }

                  credential = (String)input.d(descriptor, 2, a1_2.a, credential);
                  mask |= 4;
               } else {
                  username = (String)input.d(descriptor, 1, a1_2.a, username);
                  mask |= 2;
               }
            } else {
               Lazy urlsHolder = children[0];
               urls = input.k(descriptor, 0, (r9.a_2)urlsHolder.getValue(), urls);
               mask |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.a(descriptor);
      // username and credential stay null when absent. Reading urls and username gives mask 3.
      if ((mask & 0x1) != 0x1) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x1, descriptor);
      return new IceServer((List)urls, username, credential);
   }

   @Override
   public t9.e_2 d() {
      return descriptor;
   }

   @Override
   public void c(x9.t_2 encoder, Object value) {
      t9.e_2 descriptor = IceServerSerializer.descriptor;
      u9.b_2 output = encoder.d(descriptor);
      output.writeSelf((IceServer)value, descriptor);
      output.a(descriptor);
   }
}
