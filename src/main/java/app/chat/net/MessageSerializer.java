/*
 * Converts Message to and from kotlinx.serialization encoders using a fixed descriptor of eight
 * named elements. Decoding takes the elements in whatever order the decoder reports them and
 * records each seen index as a bit in seenMask. It then checks the required bits and fills
 * defaults before it builds the Message. Encoding is delegated to WriteSelf.invoke between
 * beginStructure and endStructure. The reactions serializer is borrowed from Message's own
 * generated serializer.
 */
package app.chat.net;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.Message;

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

/**
 * Handles eight elements, whose indices follow the order of the addElement(...) calls. Both
 * childSerializers() and deserialize() must keep that order.
 */
public final class MessageSerializer implements GeneratedSerializer {

    /**
     * INSTANCE is declared before the static block, so it is already non-null when the block
     * passes it into the descriptor.
     */
    public static final MessageSerializer INSTANCE = new MessageSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialClassDesc = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.Message", INSTANCE, 8);
        // The second argument marks whether an element may be absent. id, from, body and
        // created_at are registered with false, and their bits make up the required mask checked
        // after decoding.
        serialClassDesc.addElement("id", false);
        serialClassDesc.addElement("from", false);
        serialClassDesc.addElement("name", true);
        serialClassDesc.addElement("body", false);
        serialClassDesc.addElement("created_at", false);
        serialClassDesc.addElement("edited_at", true);
        serialClassDesc.addElement("deleted", true);
        serialClassDesc.addElement("reactions", true);
        descriptor = serialClassDesc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only slot 7 of Message's child serializers is used. The lazyOf wrapping is undone at
        // once by getValue, so Message's slot order must keep reactions at 7.
        Lazy[] lazySerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Message.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Index 5 is the wrapped entry and is read with decodeNullableSerializableElement(...). Index
        // 7 takes its serializer from Message's child serializers, slot 7, which is the same entry
        // deserialize() uses, so the two must change together.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, (KSerializer) lazySerializers[7].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        // This is fetched again on every decode rather than cached.
        Lazy[] lazySerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Message.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
        boolean reading = true;
        int seenMask = 0;
        // If deleted is absent it stays false, and if reactions is absent it becomes an empty list.
        boolean deleted = false;
        String id = null;
        String from = null;
        String name = null;
        String body = null;
        String createdAt = null;
        String editedAt = null;
        List reactions = null;
        while (reading) {
            // -1 means the decoder has no more elements, which ends the loop.
            int index = input.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = input.decodeStringElement(serialDesc, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    from = input.decodeStringElement(serialDesc, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    name = input.decodeStringElement(serialDesc, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    body = input.decodeStringElement(serialDesc, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    createdAt = input.decodeStringElement(serialDesc, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    // The current editedAt is passed as the previous value, and a JSON null
                    // decodes to null.
                    editedAt = input.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, editedAt);
                    seenMask |= 32;
                    break;
                case 6:
                    deleted = input.decodeBooleanElement(serialDesc, 6);
                    seenMask |= 64;
                    break;
                case 7:
                    // reactions is decoded with the same slot-7 serializer that childSerializers
                    // reports for index 7.
                    reactions = input.decodeSerializableElement(serialDesc, 7, (KSerializer) lazySerializers[7].getValue(), reactions);
                    seenMask |= 128;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(serialDesc);
        // 0x1B is 1+2+8+16 = 27, the bits for id, from, body and created_at. Example: input
        // lacking created_at leaves seenMask at 0x0F, and 0x0F & 0x1B = 0x0B, which is not 0x1B,
        // so a missing-field exception is thrown.
        if ((seenMask & 0x1B) != 0x1B) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 0x1B, serialDesc);
        // name falls back to an empty string when bit 4 is unset, while editedAt and deleted keep
        // their initial null and false.
        return new Message(id, from, (seenMask & 4) != 0 ? name : "", body, createdAt, editedAt, deleted, (seenMask & 128) != 0 ? reactions : kotlin.collections.CollectionsKt.emptyList());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Message value = (Message) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // The field writing is done by WriteSelf.invoke, using the same descriptor that is passed
        // to beginStructure.
        WriteSelf.invoke(value, output, serialDesc);
        output.endStructure(serialDesc);
    }
}
