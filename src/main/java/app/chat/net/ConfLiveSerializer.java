/*
 * Converts ConfLive objects to and from kotlinx.serialization's structured form through a shared
 * singleton with a five-element descriptor. deserialize reads elements in any order and requires
 * only id. It substitutes an empty title when none arrived, and leaves count at 0 and mine at
 * false when they are absent. serialize writes the object through WriteSelf.invoke inside one
 * structure.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import ru.evverix.miq.data.ConfLive;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer for {@link ConfLive}. Only {@code id} is required; {@code group_id}
 * is nullable.
 */
public final class ConfLiveSerializer implements GeneratedSerializer {

    public static final ConfLiveSerializer INSTANCE = new ConfLiveSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // id is the only element added as required, which is why the decode check uses mask 0x1.
        PluginGeneratedSerialDescriptor b = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.ConfLive", INSTANCE, 5);
        b.addElement("id", false);
        b.addElement("group_id", true);
        b.addElement("title", true);
        b.addElement("count", true);
        b.addElement("mine", true);
        descriptor = b;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The slots follow descriptor order, and only slot 1, group_id, is wrapped as nullable.
        KSerializer<String> str = StringSerializer.INSTANCE;
        return new KSerializer<?>[]{
                str, BuiltinSerializersKt.getNullable(str), str, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE,
        };
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // count and mine start at 0 and false, and they go to the constructor unchanged when their
        // elements are missing.
        int seen = 0, count = 0;
        boolean mine = false;
        String id = null, groupId = null, title = null;

        CompositeDecoder in = decoder.beginStructure(descriptor);
        // Read elements until the decoder reports the end (-1), marking each one seen.
        boolean readQuery = true;
        while (readQuery) {
            int index = in.decodeElementIndex(descriptor);
            switch (index) {
                case -1: readQuery = false; break;
                case 0: id = in.decodeStringElement(descriptor, 0); seen |= 0x1; break;
                // A group_id sent as null and one left out both leave groupId null.
                case 1: groupId = in.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, groupId); seen |= 0x2; break;
                case 2: title = in.decodeStringElement(descriptor, 2); seen |= 0x4; break;
                case 3: count = in.decodeIntElement(descriptor, 3); seen |= 0x8; break;
                case 4: mine = in.decodeBooleanElement(descriptor, 4); seen |= 0x10; break;
                default: throw new UnknownFieldException(index);
            }
        }
        in.endStructure(descriptor);
        // If every element except id arrives, seen is 0x2 | 0x4 | 0x8 | 0x10 = 0x1e. Bit 0x1 is
        // clear, so this call throws.
        if ((seen & 0x1) != 0x1) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 0x1, descriptor);
        // A title that was sent is kept as it is, and only a missing one (bit 0x4 clear) is
        // replaced by the empty string.
        return new ConfLive(id, groupId, (seen & 0x4) != 0 ? title : "", count, mine);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast rejects other types, and the null check rejects null before encoding starts.
        ConfLive self = (ConfLive) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor descriptor = ConfLiveSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        {
            WriteSelf.invoke(self, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
