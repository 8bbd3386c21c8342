/*
 * Converts Call objects to and from the structured form kotlinx.serialization works with, through
 * one shared singleton. A static descriptor fixes ten element names in order, and that order is
 * the index contract that childSerializers and the decode switch both follow. Decoding takes
 * elements in whatever order the decoder yields them and records each one in a bitmask. It then
 * checks the three required elements and fills two fallbacks before building the Call. Encoding
 * opens a structure, hands the object and encoder to WriteSelf.invoke, and closes the structure.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import ru.evverix.miq.data.Call;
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
 * Serializer for {@link Call}.
 */
public final class CallSerializer implements GeneratedSerializer {

    /**
     * Single shared instance, which the static block passes as the descriptor's owner. Java runs
     * static initializers in textual order, so this field is already set when that block runs.
     */
    public static final CallSerializer INSTANCE = new CallSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The second argument of each addElement marks the element optional. id, status and
        // peer_id are added as required, which matches the 0x13 mask checked in deserialize, and
        // each element's index is the position of its call here.
        PluginGeneratedSerialDescriptor b = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.Call", INSTANCE, 10);
        b.addElement("id", false);
        b.addElement("status", false);
        b.addElement("video", true);
        b.addElement("outgoing", true);
        b.addElement("peer_id", false);
        b.addElement("peer_name", true);
        b.addElement("peer_handle", true);
        b.addElement("created_at", true);
        b.addElement("answered_at", true);
        b.addElement("ended_at", true);
        descriptor = b;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Entry i serves element i of the descriptor, so the array must keep the same ten entries
        // in the same order. The three nullable wrappers match the elements that deserialize reads
        // with decodeNullableSerializableElement.
        KSerializer<String> str = StringSerializer.INSTANCE;
        return new KSerializer<?>[]{
                str, str,
                BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE,
                str, str,
                BuiltinSerializersKt.getNullable(str),  // peer_handle
                str,
                BuiltinSerializersKt.getNullable(str),  // answered_at
                BuiltinSerializersKt.getNullable(str),  // ended_at
        };
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // Bit i of seen is set when element i is read. Reading only id, status and peer_id gives
        // 0x1 | 0x2 | 0x10 = 0x13.
        int seen = 0;
        String id = null, status = null, peerId = null, peerName = null;
        String peerHandle = null, createdAt = null, answeredAt = null, endedAt = null;
        boolean video = false, outgoing = false;

        CompositeDecoder in = decoder.beginStructure(descriptor);
        // Read elements until the decoder reports the end (-1), marking each one seen.
        boolean readQuery = true;
        while (readQuery) {
            int index = in.decodeElementIndex(descriptor);
            switch (index) {
                case -1: readQuery = false; break;
                case 0: id = in.decodeStringElement(descriptor, 0); seen |= 0x1; break;
                case 1: status = in.decodeStringElement(descriptor, 1); seen |= 0x2; break;
                case 2: video = in.decodeBooleanElement(descriptor, 2); seen |= 0x4; break;
                case 3: outgoing = in.decodeBooleanElement(descriptor, 3); seen |= 0x8; break;
                case 4: peerId = in.decodeStringElement(descriptor, 4); seen |= 0x10; break;
                case 5: peerName = in.decodeStringElement(descriptor, 5); seen |= 0x20; break;
                case 6: peerHandle = in.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, peerHandle); seen |= 0x40; break;
                case 7: createdAt = in.decodeStringElement(descriptor, 7); seen |= 0x80; break;
                case 8: answeredAt = in.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, answeredAt); seen |= 0x100; break;
                case 9: endedAt = in.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, endedAt); seen |= 0x200; break;
                // Any index other than -1 and 0 to 9 stops decoding with UnknownFieldException.
                default: throw new UnknownFieldException(index);
            }
        }
        // Closing the structure comes after the loop and before the required-field check and the
        // constructor.
        in.endStructure(descriptor);
        // Elements never read keep the defaults above (null strings, false booleans), except the
        // peer name and created-at, which take Call's defaults.
        if ((seen & 0x13) != 0x13) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 0x13, descriptor);
        // With only id and peer_id present, seen is 0x11, and 0x11 & 0x13 is not 0x13, so the
        // check above throws before this line. The fallbacks depend on bits 0x20 and 0x80, and
        // peer_handle, answered_at and ended_at stay null when absent.
        return new Call(id, status, video, outgoing, peerId, (seen & 0x20) != 0 ? peerName : "Собеседник", peerHandle, (seen & 0x80) != 0 ? createdAt : "", answeredAt, endedAt);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast throws ClassCastException for a value that is not a Call. A null passes the
        // cast and is rejected by the next line.
        Call self = (Call) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor descriptor = CallSerializer.descriptor;
        // Every element write happens between beginStructure and endStructure, and
        // WriteSelf.invoke gets the open encoder together with the same descriptor.
        CompositeEncoder output = encoder.beginStructure(descriptor);
        {
            WriteSelf.invoke(self, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
