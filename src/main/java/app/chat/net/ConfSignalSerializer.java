/*
 * Serializes ConfSignal, whose four elements are all required: a long id, the strings from and
 * kind, and payload. payload is kept as a JsonElement tree, so its content passes through without
 * being mapped to a typed class. deserialize collects the elements in any order into locals,
 * tracks them in a bit mask and rejects input that lacks any of them. serialize wraps
 * WriteSelf.invoke in a structure on the same descriptor.
 */
package app.chat.net;

import ru.evverix.miq.data.ConfSignal;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElementSerializer;

public final class ConfSignalSerializer implements GeneratedSerializer {
   public static final ConfSignalSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      ConfSignalSerializer serializer = new ConfSignalSerializer();
      INSTANCE = serializer;
      // Every addElement call here passes false, so none of the four elements is optional.
      PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.ConfSignal", serializer, 4);
      builder.addElement("id", false);
      builder.addElement("from", false);
      builder.addElement("kind", false);
      builder.addElement("payload", false);
      descriptor = builder;
   }

   @Override
   public KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // The order must match the names: id at 0 uses LongSerializer and payload at 3 uses
      // JsonElementSerializer.
      return new KSerializer[]{LongSerializer.INSTANCE, stringSerializer, stringSerializer, JsonElementSerializer.INSTANCE};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = ConfSignalSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      int mask = 0;
      // These starting values never reach ConfSignal unchanged, because the check after the loop
      // demands all four bits.
      long id = 0L;
      boolean reading = true;
      String from = null;
      String kind = null;
      kotlinx.serialization.json.JsonElement payload = null;

      while(reading) {
         // -1 means the decoder has no more elements in this structure.
         int index = input.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        throw new UnknownFieldException(index);
                     }

                     // payload is read with the same JsonElementSerializer.INSTANCE given in childSerializers(),
                     // which keeps the two in step.
                     payload = input.decodeSerializableElement(descriptor, 3, JsonElementSerializer.INSTANCE, payload);
                     mask |= 8;
                  } else {
                     kind = input.decodeStringElement(descriptor, 2);
                     mask |= 4;
                  }
               } else {
                  from = input.decodeStringElement(descriptor, 1);
                  mask |= 2;
               }
            } else {
               // id is read as a primitive long, matching LongSerializer at position 0 of
               // childSerializers.
               id = input.decodeLongElement(descriptor, 0);
               mask |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.endStructure(descriptor);
      // 0xF is 1 + 2 + 4 + 8, one bit per element. A signal with id, from and kind but no payload
      // gives mask 7, and 7 & 15 = 7, which is not 15, so throwMissingFieldException is called.
      if ((mask & 0xF) != 0xF) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0xF, descriptor);
      // Reached only after all four values were decoded.
      return new ConfSignal(id, from, kind, payload);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      SerialDescriptor descriptor = ConfSignalSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // WriteSelf.invoke writes the fields inside the structure opened on this descriptor.
      WriteSelf.invoke((ConfSignal)value, output, descriptor);
      output.endStructure(descriptor);
   }
}
