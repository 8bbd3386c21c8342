package app.chat.net;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import ru.evverix.miq.data.Conf;
import ru.evverix.miq.data.ConfPoll;

public final class ConfPollSerializer implements v9.w_2 {
   public static final ConfPollSerializer INSTANCE;
   private static final t9.e_2 descriptor;

   static {
      ConfPollSerializer serializer = new ConfPollSerializer();
      INSTANCE = serializer;
      v9.p0_2 builder = new v9.p0_2("ru.evverix.miq.data.ConfPoll", serializer, 3);
      builder.l("conf", false);
      builder.l("signals", true);
      builder.l("messages", true);
      descriptor = builder;
   }

   @Override
   public r9.a_2[] a() {
      // Only positions 1 and 2 of the child array are used, since conf always goes through
      // ConfSerializer.INSTANCE.
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) ConfPoll.Companion.serializer()).childSerializers()).map(s -> LazyKt.lazyOf(new r9.a_2.Real(s))).toArray(Lazy[]::new);
      return new r9.a_2[]{new r9.a_2.Real(ConfSerializer.INSTANCE), (r9.a_2)children[1].getValue(), (r9.a_2)children[2].getValue()};
   }

   @Override
   public Object b(u9.c_2 decoder) {
      t9.e_2 descriptor = ConfPollSerializer.descriptor;
      u9.a_2 input = decoder.u(descriptor);
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) ConfPoll.Companion.serializer()).childSerializers()).map(s -> LazyKt.lazyOf(new r9.a_2.Real(s))).toArray(Lazy[]::new);
      int mask = 0;
      Conf conf = null;
      boolean reading = true;
      List signals = null;
      List messages = null;

      while(reading) {
         int index = input.c(descriptor);
         // Nested form of the same switch. -1 ends the loop, 0 to 2 read a field, and anything
         // else throws.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new r9.e_2(index);
                  }

                  Lazy messagesHolder = children[2];
                  // The list read so far is passed back in, so a repeated key hands the earlier
                  // value to the call.
                  messages = (List)input.k(descriptor, 2, (r9.a_2)messagesHolder.getValue(), messages);
                  mask |= 4;
               } else {
                  Lazy signalsHolder = children[1];
                  signals = (List)input.k(descriptor, 1, (r9.a_2)signalsHolder.getValue(), signals);
                  mask |= 2;
               }
            } else {
               conf = (Conf)input.k(descriptor, 0, ConfSerializer.INSTANCE, conf);
               mask |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.a(descriptor);
      // A mask of 7 means all three fields were read; conf alone gives 1.
      if ((mask & 0x1) != 0x1) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x1, descriptor);
      return new ConfPoll(conf, (mask & 2) != 0 ? signals : kotlin.collections.CollectionsKt.emptyList(), (mask & 4) != 0 ? messages : kotlin.collections.CollectionsKt.emptyList());
   }

   @Override
   public t9.e_2 d() {
      return descriptor;
   }

   @Override
   public void c(x9.t_2 encoder, Object value) {
      t9.e_2 descriptor = ConfPollSerializer.descriptor;
      u9.b_2 output = encoder.d(descriptor);
      output.writeSelf((ConfPoll)value, descriptor);
      output.a(descriptor);
   }
}
