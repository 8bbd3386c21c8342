/*
 * Converts AttachmentBegin to and from a structure of three required strings: id, path and token.
 * The static descriptor fixes the element order, and childSerializers gives one string serializer
 * per slot. deserialize reads keys in any order, notes each read in a bit mask and refuses input
 * that lacks any of the three. serialize opens a structure, hands field writing to
 * WriteSelf.invoke and closes the structure.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.AttachmentBegin;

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

public final class AttachmentBeginSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared above the static block, so it is already assigned when the block hands
     * it to the descriptor; swapping the two would pass null.
     */
    public static final AttachmentBeginSerializer INSTANCE = new AttachmentBeginSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.AttachmentBegin", INSTANCE, 3);
        // Passing false to addElement marks the element as required, and each element's index
        // follows call order, from 0 to 2.
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("path", false);
        pluginGeneratedSerialDescriptor.addElement("token", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        // Bit n of mask records that element n was read: id sets 1, path sets 2 and token sets 4.
        int mask = 0;
        String id = null;
        String path = null;
        String token = null;
        boolean decoding = true;
        while (decoding) {
            int index = input.decodeElementIndex(desc);
            // The decoder returns -1 when no elements are left, and only that value ends the loop.
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                // A repeated key overwrites the earlier value, and its mask bit is simply set
                // again.
                id = input.decodeStringElement(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                path = input.decodeStringElement(desc, 1);
                mask |= 2;
            } else if (index == 2) {
                token = input.decodeStringElement(desc, 2);
                mask |= 4;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // All three bits must be set. Example: input with id and path but no token gives mask 3,
        // and 3 & 7 is 3, not 7, so the missing-field exception reports the unset token bit.
        if ((mask & 0x7) != 0x7) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x7, desc);
        return new AttachmentBegin(id, path, token);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AttachmentBegin attachmentBegin = (AttachmentBegin) value;
        Intrinsics.checkNotNullParameter(attachmentBegin, "value");
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        WriteSelf.invoke(attachmentBegin, output, desc);
        output.endStructure(desc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
