/*
 * Converts ChatRow objects to and from kotlinx.serialization's structured form in the same shape
 * as the other serializers in this package: a singleton, a static ten-element descriptor, matching
 * child serializers, an index-driven decode loop and a delegating encode. Decoding tracks which
 * elements arrived in a bitmask. It fails when either of the first two is missing, and substitutes
 * empty strings for an absent title or last_at.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import ru.evverix.miq.data.ChatRow;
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
 * Serializer for {@link ChatRow}. {@code group_id} and {@code kind} are required,
 * the other elements are optional.
 */
public final class ChatRowSerializer implements GeneratedSerializer {

    public static final ChatRowSerializer INSTANCE = new ChatRowSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // This order fixes each element's index, and both the decode switch and childSerializers
        // rely on it. Inserting an element therefore means renumbering the switch, the bits and
        // the array.
        PluginGeneratedSerialDescriptor b = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.ChatRow", INSTANCE, 10);
        b.addElement("group_id", false);
        b.addElement("kind", false);
        b.addElement("title", true);
        b.addElement("peer_id", true);
        b.addElement("peer_handle", true);
        b.addElement("members", true);
        b.addElement("last_body", true);
        b.addElement("last_at", true);
        b.addElement("last_mine", true);
        b.addElement("unread", true);
        descriptor = b;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Four entries are nullable: peer_id, peer_handle, last_body and last_mine. members and
        // unread use the plain int serializer and are held in int locals, so they cannot be null.
        KSerializer<String> str = StringSerializer.INSTANCE;
        return new KSerializer<?>[]{
                str, str, str,                                  // group_id, kind, title
                BuiltinSerializersKt.getNullable(str),          // peer_id
                BuiltinSerializersKt.getNullable(str),          // peer_handle
                IntSerializer.INSTANCE,                         // members
                BuiltinSerializersKt.getNullable(str),          // last_body
                str,                                            // last_at
                BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), // last_mine
                IntSerializer.INSTANCE,                         // unread
        };
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // members and unread start at 0, and those zeros reach ChatRow unchanged when their
        // elements are absent.
        int seen = 0, members = 0, unread = 0;
        String groupId = null, kind = null, title = null;
        String peerId = null, peerHandle = null, lastBody = null, lastAt = null;
        // Boxed so that last_mine can stay null, both when it is sent as null and when it is left
        // out.
        Boolean lastMine = null;

        CompositeDecoder in = decoder.beginStructure(descriptor);
        // Read elements until the decoder reports the end (-1), marking each one seen.
        boolean readQuery = true;
        while (readQuery) {
            int index = in.decodeElementIndex(descriptor);
            switch (index) {
                // Ends the loop. Every other index assigns a value and sets its bit.
                case -1: readQuery = false; break;
                case 0: groupId = in.decodeStringElement(descriptor, 0); seen |= 0x1; break;
                case 1: kind = in.decodeStringElement(descriptor, 1); seen |= 0x2; break;
                case 2: title = in.decodeStringElement(descriptor, 2); seen |= 0x4; break;
                case 3: peerId = in.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, peerId); seen |= 0x8; break;
                case 4: peerHandle = in.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, peerHandle); seen |= 0x10; break;
                case 5: members = in.decodeIntElement(descriptor, 5); seen |= 0x20; break;
                case 6: lastBody = in.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, lastBody); seen |= 0x40; break;
                case 7: lastAt = in.decodeStringElement(descriptor, 7); seen |= 0x80; break;
                case 8: lastMine = in.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer.INSTANCE, lastMine); seen |= 0x100; break;
                case 9: unread = in.decodeIntElement(descriptor, 9); seen |= 0x200; break;
                default: throw new UnknownFieldException(index);
            }
        }
        in.endStructure(descriptor);
        // Mask 0x3 is bits 0 and 1. A row with group_id but no kind has seen 0x1, so
        // throwMissingFieldException reports the gap using the descriptor.
        if ((seen & 0x3) != 0x3) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 0x3, descriptor);
        // Only title (bit 0x4) and last_at (bit 0x80) are replaced, each by an empty string. Every
        // other absent element keeps its initial value, for example peerId null and unread 0.
        return new ChatRow(groupId, kind, (seen & 0x4) != 0 ? title : "", peerId, peerHandle, members,
                lastBody, (seen & 0x80) != 0 ? lastAt : "", lastMine, unread);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A non-ChatRow value fails the cast. A null is rejected by the next line before any
        // structure is opened.
        ChatRow self = (ChatRow) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor descriptor = ChatRowSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        {
            // The encoder structure stays open only while WriteSelf.invoke runs, and it is closed
            // right after.
            WriteSelf.invoke(self, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
