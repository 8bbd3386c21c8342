/*
 * Converts Thread objects to and from kotlinx.serialization's structured form with a four-element
 * descriptor in which every element is optional. The two list elements, messages and members, use
 * serializers taken from slots 0 and 1 of the child serializers obtained through Thread's
 * companion serializer. That happens both when reporting childSerializers and when decoding.
 * deserialize has no required-field check and substitutes empty lists for absent lists. serialize
 * writes through WriteSelf.invoke inside one structure.
 */
package app.chat.net;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import ru.evverix.miq.data.Thread;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer for {@link Thread}. The {@code messages} and {@code members} lists use
 * the element serializers that {@link Thread} builds lazily.
 */
public final class ThreadSerializer implements GeneratedSerializer {

    public static final ThreadSerializer INSTANCE = new ThreadSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // All four elements are added as optional, which is why deserialize checks no mask.
        PluginGeneratedSerialDescriptor b = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.Thread", INSTANCE, 4);
        b.addElement("messages", true);
        b.addElement("members", true);
        b.addElement("pinned_id", true);
        b.addElement("can_pin", true);
        descriptor = b;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // lazyOf wraps values that are already computed, so slots 0 and 1 are read directly. Slots
        // 2 and 3 are built here instead.
        Lazy[] lazySerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Thread.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
        return new KSerializer<?>[]{
                (KSerializer)lazySerializers[0].getValue(),
                (KSerializer)lazySerializers[1].getValue(),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BooleanSerializer.INSTANCE,
        };
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int seen = 0;
        List messages = null;
        List members = null;
        String pinnedId = null;
        // pinnedId stays null and canPin stays false when their elements are absent.
        boolean canPin = false;

        CompositeDecoder in = decoder.beginStructure(descriptor);
        // Read elements until the decoder reports the end (-1), marking each one seen.
        boolean readQuery = true;
        // Built once per decode, before the loop, so both list elements use the same array.
        Lazy[] lazySerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Thread.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
        while (readQuery) {
            int index = in.decodeElementIndex(descriptor);
            switch (index) {
                case -1: readQuery = false; break;
                case 0: messages = in.decodeSerializableElement(descriptor, 0, (KSerializer)lazySerializers[0].getValue(), messages); seen |= 0x1; break;
                case 1: members = in.decodeSerializableElement(descriptor, 1, (KSerializer)lazySerializers[1].getValue(), members); seen |= 0x2; break;
                // A pinned_id sent as null and one left out both leave pinnedId null.
                case 2: pinnedId = in.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, pinnedId); seen |= 0x4; break;
                case 3: canPin = in.decodeBooleanElement(descriptor, 3); seen |= 0x8; break;
                default: throw new UnknownFieldException(index);
            }
        }
        in.endStructure(descriptor);
        // Absent lists become empty lists and can_pin stays false. Only seen records which of
        // them were sent.
        return new Thread((seen & 0x1) != 0 ? messages : kotlin.collections.CollectionsKt.emptyList(), (seen & 0x2) != 0 ? members : kotlin.collections.CollectionsKt.emptyList(), pinnedId, canPin);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast rejects other types, and the null check rejects null before encoding.
        Thread self = (Thread) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor descriptor = ThreadSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        {
            WriteSelf.invoke(self, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
