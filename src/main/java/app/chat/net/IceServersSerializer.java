/*
 * Reads and writes IceServers, a wrapper around a single list element named iceServers. The
 * serializer for the list comes from position 0 of the childSerializers of IceServers' companion
 * serializer. deserialize uses it when the key is present and otherwise falls back to an empty
 * list, so no element is required. serialize hands the value to WriteSelf.invoke inside a
 * structure on the one-element descriptor.
 */
package app.chat.net;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import ru.evverix.miq.data.IceServers;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class IceServersSerializer implements GeneratedSerializer {
   public static final IceServersSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      IceServersSerializer serializer = new IceServersSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.IceServers", serializer, 1);
      // The single element is optional, which is why deserialize makes no missing-field check.
      builder.addElement("iceServers", true);
      descriptor = builder;
   }

   @Override
   public KSerializer[] childSerializers() {
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) IceServers.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
      // Position 0 is the only entry, matching the one-element descriptor.
      return new KSerializer[]{(KSerializer)children[0].getValue()};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = IceServersSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      // The array is rebuilt on every deserialize call; position 0 supplies the serializer for the
      // list.
      Lazy[] children = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) IceServers.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
      int mask = 0;
      boolean reading = true;
      Object iceServers = null;

      while(reading) {
         int index = input.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               // Any index other than 0 and -1 throws UnknownFieldException.
               throw new UnknownFieldException(index);
            }

            iceServers = input.decodeSerializableElement(descriptor, 0, (KSerializer)children[0].getValue(), iceServers);
            // mask is assigned 1 rather than OR-ed; with only one bit to record, the result is the
            // same, and a repeated key just reassigns it.
            mask = 1;
         } else {
            reading = false;
         }
      }

      input.endStructure(descriptor);
      // When the key never appears, mask stays 0 and iceServers takes the data class's default,
      // the empty list.
      return new IceServers((mask & 1) != 0 ? (List)iceServers : kotlin.collections.CollectionsKt.emptyList());
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      SerialDescriptor descriptor = IceServersSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // WriteSelf.invoke writes the list between beginStructure and endStructure on this
      // descriptor.
      WriteSelf.invoke((IceServers)value, output, descriptor);
      output.endStructure(descriptor);
   }
}
