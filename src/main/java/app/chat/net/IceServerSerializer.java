/*
 * Serializes IceServer, which holds a urls list plus username and credential strings that may be
 * null. The serializer for urls comes from position 0 of the childSerializers of IceServer's
 * companion serializer, wrapped with lazyOf, while username and credential use StringSerializer in
 * nullable form. deserialize requires urls, leaves username and credential null when they are
 * absent, and casts urls to List for the constructor. serialize hands the fields to
 * WriteSelf.invoke inside one structure.
 */
package app.chat.net;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import ru.evverix.miq.data.IceServer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class IceServerSerializer implements GeneratedSerializer {
   public static final IceServerSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      IceServerSerializer serializer = new IceServerSerializer();
      INSTANCE = serializer;
      // Only urls is required; username and credential are declared optional.
      PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.IceServer", serializer, 3);
      builder.addElement("urls", false);
      builder.addElement("username", true);
      builder.addElement("credential", true);
      descriptor = builder;
   }

   @Override
   public KSerializer[] childSerializers() {
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) IceServer.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
      // urls takes its entry from position 0 of IceServer's child serializers. The other two
      // positions use the wrapped form, as handle does in ConfMember.
      return new KSerializer[]{(KSerializer)children[0].getValue(), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = IceServerSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      // The array is rebuilt on each call, and only position 0 is read, for the urls element.
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) IceServer.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
      boolean reading = true;
      int mask = 0;
      // urls is typed Object because it is decoded through a raw KSerializer. It is cast to List
      // only when IceServer is built.
      Object urls = null;
      // No default is substituted for username or credential: when their keys are absent, these
      // nulls reach IceServer as they are.
      String username = null;
      String credential = null;

      while(reading) {
         int index = input.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new UnknownFieldException(index);
                  }

                  // The nullable decode path lets an explicit null credential come through as null
                  // instead of failing.
                  credential = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, credential);
                  mask |= 4;
               } else {
                  username = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, username);
                  mask |= 2;
               }
            } else {
               urls = input.decodeSerializableElement(descriptor, 0, (KSerializer)children[0].getValue(), urls);
               mask |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.endStructure(descriptor);
      // Bit 1 is urls. Input with only username and credential gives mask 6, and 6 & 1 = 0, so a
      // missing-field exception is thrown.
      if ((mask & 0x1) != 0x1) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x1, descriptor);
      // The unchecked cast relies on the serializer at children[0] producing a List.
      return new IceServer((List)urls, username, credential);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      SerialDescriptor descriptor = IceServerSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // WriteSelf.invoke writes urls, username and credential inside the structure opened here.
      WriteSelf.invoke((IceServer)value, output, descriptor);
      output.endStructure(descriptor);
   }
}
