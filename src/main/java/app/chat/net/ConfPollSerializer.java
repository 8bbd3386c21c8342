/*
 * Handles a ConfPoll made of a Conf and two lists named signals and messages. The conf element
 * uses ConfSerializer directly. The serializers for the two lists come from positions 1 and 2 of
 * the childSerializers of ConfPoll's companion serializer, each wrapped in an already-computed
 * Lazy. deserialize requires conf and replaces any absent list with an empty one. serialize
 * delegates field writing to WriteSelf.invoke inside one structure.
 */
package app.chat.net;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import ru.evverix.miq.data.Conf;
import ru.evverix.miq.data.ConfPoll;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ConfPollSerializer implements GeneratedSerializer {
   public static final ConfPollSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      ConfPollSerializer serializer = new ConfPollSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.ConfPoll", serializer, 3);
      builder.addElement("conf", false);
      builder.addElement("signals", true);
      builder.addElement("messages", true);
      descriptor = builder;
   }

   @Override
   public KSerializer[] childSerializers() {
      // lazyOf wraps values that already exist, so getValue does no further work; only indices 1
      // and 2 of this array are read.
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) ConfPoll.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
      return new KSerializer[]{ConfSerializer.INSTANCE, (KSerializer)children[1].getValue(), (KSerializer)children[2].getValue()};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = ConfPollSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      // The array is rebuilt on each call, and its order must agree with the descriptor, since
      // children[1] decodes signals and children[2] decodes messages.
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) ConfPoll.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
      int mask = 0;
      Conf conf = null;
      boolean reading = true;
      List signals = null;
      List messages = null;

      while(reading) {
         int index = input.decodeElementIndex(descriptor);
         // The nested ifs act as a switch: -1 ends the loop, 0 to 2 pick an element, and any other
         // index throws UnknownFieldException.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new UnknownFieldException(index);
                  }

                  // The current messages value is passed as the previous value, so a repeated key
                  // hands the earlier list to the element serializer.
                  messages = input.decodeSerializableElement(descriptor, 2, (KSerializer)children[2].getValue(), messages);
                  mask |= 4;
               } else {
                  signals = input.decodeSerializableElement(descriptor, 1, (KSerializer)children[1].getValue(), signals);
                  mask |= 2;
               }
            } else {
               conf = input.decodeSerializableElement(descriptor, 0, ConfSerializer.INSTANCE, conf);
               mask |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.endStructure(descriptor);
      // Only bit 1, conf, is required; input with both lists but no conf key still throws.
      if ((mask & 0x1) != 0x1) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x1, descriptor);
      // An absent signals or messages element is replaced by the empty list from
      // kotlin.collections.
      return new ConfPoll(conf, (mask & 2) != 0 ? signals : kotlin.collections.CollectionsKt.emptyList(), (mask & 4) != 0 ? messages : kotlin.collections.CollectionsKt.emptyList());
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      SerialDescriptor descriptor = ConfPollSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // Field output is left to WriteSelf.invoke, between the matching beginStructure and
      // endStructure calls.
      WriteSelf.invoke((ConfPoll)value, output, descriptor);
      output.endStructure(descriptor);
   }
}
