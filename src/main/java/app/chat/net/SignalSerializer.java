/*
 * Converts Signal objects to and from kotlinx.serialization's structured form with a three-element
 * descriptor, each element added as required. id is read as a 64-bit long, and payload goes
 * through JsonElementSerializer, so any JSON value is kept as a tree rather than a typed object.
 * deserialize throws unless all three elements arrive, and serialize writes through
 * WriteSelf.invoke inside one structure.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import ru.evverix.miq.data.Signal;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializer for {@link Signal}. All three elements are required; {@code payload}
 * is a freeform {@link JsonElement}.
 */
public final class SignalSerializer implements GeneratedSerializer {

    public static final SignalSerializer INSTANCE = new SignalSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor b = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.Signal", INSTANCE, 3);
        b.addElement("id", false);
        b.addElement("kind", false);
        b.addElement("payload", false);
        descriptor = b;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Slot order is long, string, then JSON element, and the decode switch reads them with the
        // matching methods.
        return new KSerializer<?>[]{
                LongSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                JsonElementSerializer.INSTANCE,
        };
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int seen = 0;
        // The starting 0 never reaches Signal, because a missing id fails the mask check.
        long id = 0;
        String kind = null;
        JsonElement payload = null;

        CompositeDecoder in = decoder.beginStructure(descriptor);
        // Read elements until the decoder reports the end (-1), marking each one seen.
        boolean readQuery = true;
        while (readQuery) {
            int index = in.decodeElementIndex(descriptor);
            switch (index) {
                case -1: readQuery = false; break;
                case 0: id = in.decodeLongElement(descriptor, 0); seen |= 0x1; break;
                case 1: kind = in.decodeStringElement(descriptor, 1); seen |= 0x2; break;
                // payload uses decodeSerializableElement, so the decoded JsonElement is passed
                // straight to Signal without conversion.
                case 2: payload = in.decodeSerializableElement(descriptor, 2, JsonElementSerializer.INSTANCE, payload); seen |= 0x4; break;
                default: throw new UnknownFieldException(index);
            }
        }
        in.endStructure(descriptor);
        // Mask 0x7 covers all three bits. An input with id and kind but no payload gives 0x3,
        // which fails the check.
        if ((seen & 0x7) != 0x7) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 0x7, descriptor);
        return new Signal(id, kind, payload);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast rejects other types, and the null check rejects null.
        Signal self = (Signal) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor descriptor = SignalSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        {
            WriteSelf.invoke(self, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
