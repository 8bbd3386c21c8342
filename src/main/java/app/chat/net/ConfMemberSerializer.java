/*
 * Converts ConfMember values to and from an encoded structure through kotlinx.serialization, using
 * a twelve-element descriptor built once in the static block. deserialize loops over whatever
 * element indices the decoder reports and stores each value in a local. It sets one bit per index
 * in a mask, then checks that id was seen and builds ConfMember, substituting fixed defaults for
 * name, role and state when their bits are missing. serialize opens a structure on the same
 * descriptor and hands the value to WriteSelf.invoke before closing it. The entries in
 * childSerializers must follow the order in which the static block adds the element names.
 */
package app.chat.net;

import ru.evverix.miq.data.ConfMember;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ConfMemberSerializer implements GeneratedSerializer {
   /**
    * Single shared instance created in the static block; the class keeps no per-instance state, so
    * one object serves every call.
    */
   public static final ConfMemberSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      ConfMemberSerializer serializer = new ConfMemberSerializer();
      INSTANCE = serializer;
      // The descriptor declares 12 elements. The position of each addElement call becomes the
      // index that decodeElementIndex returns, and the boolean marks whether the element may be
      // absent; only id is passed false.
      PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.ConfMember", serializer, 12);
      builder.addElement("id", false);
      builder.addElement("name", true);
      builder.addElement("handle", true);
      builder.addElement("role", true);
      builder.addElement("state", true);
      builder.addElement("mic", true);
      builder.addElement("cam", true);
      builder.addElement("screen", true);
      builder.addElement("hand_at", true);
      builder.addElement("host_muted", true);
      builder.addElement("host_cam_off", true);
      builder.addElement("joined_at", true);
      descriptor = builder;
   }

   @Override
   public KSerializer[] childSerializers() {
      // handle, hand_at and joined_at are the only string fields allowed to hold null, so each
      // gets its own nullable wrapper, while the strings at 0, 1, 3 and 4 use the plain
      // StringSerializer.
      KSerializer handleSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      KSerializer handAtSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      KSerializer joinedAtSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
      // One entry per field, in the same order as the names. Positions 2, 8 and 11 use the wrapped
      // form, and positions 5 to 7, 9 and 10 share the same BooleanSerializer instance.
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, handleSerializer, StringSerializer.INSTANCE, StringSerializer.INSTANCE, booleanSerializer, booleanSerializer, booleanSerializer, handAtSerializer, booleanSerializer, booleanSerializer, joinedAtSerializer};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = ConfMemberSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      String name = null;
      String id = null;
      String role = null;
      String handle = null;
      // Bit n stands for index n (1 << n). Reading only id, name and mic gives 1 | 2 | 32 = 35.
      int mask = 0;
      boolean reading = true;
      // The booleans start false and the nullable strings start null; when their keys are absent
      // these starting values go into ConfMember unchanged, while name, role and state get
      // explicit defaults at the end.
      boolean hostMuted = false;
      String state = null;
      boolean hostCamOff = false;
      boolean screen = false;
      boolean cam = false;
      boolean mic = false;
      String joinedAt = null;
      String handAt = null;

      while(reading) {
         // Returns the index of the next element present in the input, or -1 when the structure
         // has no more; elements may arrive in any order, and a repeated index simply reassigns
         // the local.
         int index = input.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            id = input.decodeStringElement(descriptor, 0);
            mask |= 1;
            break;
         case 1:
            name = input.decodeStringElement(descriptor, 1);
            mask |= 2;
            break;
         case 2:
            // Uses the nullable decode path with the current handle as the previous value, so an
            // explicit null in the input becomes a null handle instead of an error.
            handle = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, handle);
            mask |= 4;
            break;
         case 3:
            role = input.decodeStringElement(descriptor, 3);
            mask |= 8;
            break;
         case 4:
            state = input.decodeStringElement(descriptor, 4);
            mask |= 16;
            break;
         case 5:
            mic = input.decodeBooleanElement(descriptor, 5);
            mask |= 32;
            break;
         case 6:
            cam = input.decodeBooleanElement(descriptor, 6);
            mask |= 64;
            break;
         case 7:
            screen = input.decodeBooleanElement(descriptor, 7);
            mask |= 128;
            break;
         case 8:
            handAt = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, handAt);
            mask |= 256;
            break;
         case 9:
            hostMuted = input.decodeBooleanElement(descriptor, 9);
            mask |= 512;
            break;
         case 10:
            hostCamOff = input.decodeBooleanElement(descriptor, 10);
            mask |= 1024;
            break;
         case 11:
            joinedAt = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, joinedAt);
            mask |= 2048;
            break;
         // Any index outside -1 to 11 is one this descriptor does not list, and decoding stops
         // with UnknownFieldException.
         default:
            throw new UnknownFieldException(index);
         }
      }

      input.endStructure(descriptor);
      // Fields never read take the data class's defaults, and the mask records which ones were
      // present. A missing id throws.
      if ((mask & 0x1) != 0x1) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x1, descriptor);
      // Example: input with only id and mic gives mask 33. name then becomes the fixed default
      // text, role becomes "member" and state "joined"; mic keeps its decoded value and every
      // other flag stays false.
      return new ConfMember(id, (mask & 2) != 0 ? name : "Участник", handle, (mask & 8) != 0 ? role : "member", (mask & 16) != 0 ? state : "joined", mic, cam, screen, handAt, hostMuted, hostCamOff, joinedAt);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      SerialDescriptor descriptor = ConfMemberSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // Writing the individual fields is left to WriteSelf.invoke, which must run between
      // beginStructure and endStructure on the same descriptor.
      WriteSelf.invoke((ConfMember)value, output, descriptor);
      output.endStructure(descriptor);
   }
}
