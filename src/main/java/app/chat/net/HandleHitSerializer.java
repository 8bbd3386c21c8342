/*
 * Maps a HandleHit to and from its encoded form using three string elements: user_id, handle and
 * display_name. deserialize reads whichever indices the decoder reports and requires the first
 * two. It supplies an empty display name when the third is missing. serialize delegates the fields
 * to WriteSelf.invoke inside one structure.
 */
package app.chat.net;

import ru.evverix.miq.data.HandleHit;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class HandleHitSerializer implements GeneratedSerializer {
   public static final HandleHitSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      HandleHitSerializer serializer = new HandleHitSerializer();
      INSTANCE = serializer;
      // These snake_case names are the keys matched in the input. Their index order 0, 1, 2 must
      // agree with childSerializers and with the branches in deserialize; only display_name is
      // optional.
      PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.HandleHit", serializer, 3);
      builder.addElement("user_id", false);
      builder.addElement("handle", false);
      builder.addElement("display_name", true);
      descriptor = builder;
   }

   @Override
   public KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // All three positions hold non-nullable strings and share one StringSerializer.
      return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = HandleHitSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      boolean reading = true;
      int mask = 0;
      String userId = null;
      String handle = null;
      String displayName = null;

      while(reading) {
         // Any index other than -1, 0, 1 and 2 ends in UnknownFieldException.
         int index = input.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new UnknownFieldException(index);
                  }

                  // When present, display_name replaces the null starting value and sets bit 4.
                  displayName = input.decodeStringElement(descriptor, 2);
                  mask |= 4;
               } else {
                  handle = input.decodeStringElement(descriptor, 1);
                  mask |= 2;
               }
            } else {
               userId = input.decodeStringElement(descriptor, 0);
               mask |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.endStructure(descriptor);
      // Bit 1 is user_id, 2 is handle and 4 is display_name. Reading only the first two gives mask
      // 3, with displayName set to "".
      if ((mask & 0x3) != 0x3) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x3, descriptor);
      // userId and handle are set here, because the check above ensured both were decoded.
      return new HandleHit(userId, handle, (mask & 4) != 0 ? displayName : "");
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      SerialDescriptor descriptor = HandleHitSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // WriteSelf.invoke writes the three fields between beginStructure and endStructure.
      WriteSelf.invoke((HandleHit)value, output, descriptor);
      output.endStructure(descriptor);
   }
}
