/*
 * Reads and writes ConfMessage through kotlinx.serialization with a six-element descriptor: a long
 * id followed by five strings. deserialize records each element it meets in a bit mask and
 * requires id, from and body. It fills name, kind and created_at with defaults when they are
 * absent. serialize wraps WriteSelf.invoke in a structure that uses the same descriptor.
 */
package app.chat.net;

import ru.evverix.miq.data.ConfMessage;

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

public final class ConfMessageSerializer implements GeneratedSerializer {
   public static final ConfMessageSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      ConfMessageSerializer serializer = new ConfMessageSerializer();
      INSTANCE = serializer;
      // id, from and body are marked non-optional (false), while name, kind and created_at may be
      // left out of the input.
      PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.ConfMessage", serializer, 6);
      builder.addElement("id", false);
      builder.addElement("from", false);
      builder.addElement("name", true);
      builder.addElement("kind", true);
      builder.addElement("body", false);
      builder.addElement("created_at", true);
      descriptor = builder;
   }

   @Override
   public KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Position 0 is LongSerializer because id is a long. The order must match the element names
      // above.
      return new KSerializer[]{LongSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = ConfMessageSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      // The starting values are placeholders; the required-field check after the loop throws
      // before an unread id, from or body could reach ConfMessage.
      long id = 0L;
      boolean reading = true;
      int mask = 0;
      String from = null;
      String name = null;
      String kind = null;
      String body = null;
      String createdAt = null;

      while(reading) {
         int index = input.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            id = input.decodeLongElement(descriptor, 0);
            mask |= 1;
            break;
         case 1:
            from = input.decodeStringElement(descriptor, 1);
            mask |= 2;
            break;
         case 2:
            name = input.decodeStringElement(descriptor, 2);
            mask |= 4;
            break;
         case 3:
            kind = input.decodeStringElement(descriptor, 3);
            mask |= 8;
            break;
         case 4:
            body = input.decodeStringElement(descriptor, 4);
            mask |= 16;
            break;
         case 5:
            createdAt = input.decodeStringElement(descriptor, 5);
            mask |= 32;
            break;
         default:
            throw new UnknownFieldException(index);
         }
      }

      input.endStructure(descriptor);
      // 0x13 is 1 + 2 + 16, the bits of id, from and body. Input with id and body but no from
      // gives mask 17, and 17 & 19 = 17, which is not 19, so throwMissingFieldException reports
      // from as missing.
      if ((mask & 0x13) != 0x13) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x13, descriptor);
      // A missing name or created_at becomes an empty string and a missing kind becomes "text".
      // from and body need no default because the check above ensures both were read.
      return new ConfMessage(id, from, (mask & 4) != 0 ? name : "", (mask & 8) != 0 ? kind : "text", body, (mask & 32) != 0 ? createdAt : "");
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      SerialDescriptor descriptor = ConfMessageSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      WriteSelf.invoke((ConfMessage)value, output, descriptor);
      output.endStructure(descriptor);
   }
}
