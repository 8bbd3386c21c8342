/*
 * Reads and writes Reaction as three elements: a string emoji, an int count and a boolean mine.
 * Decoding loops over the indices the decoder supplies and marks each one in seenMask. After
 * endStructure it requires emoji and count, and mine defaults to false. Encoding passes the value
 * and descriptor to WriteSelf.invoke between beginStructure and endStructure.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.Reaction;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ReactionSerializer implements GeneratedSerializer {

    public static final ReactionSerializer INSTANCE = new ReactionSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 3 must match the number of addElement calls. Each call's position is
        // the index that decodeElementIndex returns for that name.
        PluginGeneratedSerialDescriptor serialClassDesc = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.Reaction", INSTANCE, 3);
        serialClassDesc.addElement("emoji", false);
        serialClassDesc.addElement("count", false);
        // mine is the only optional element, which is why its bit (4) is left out of the required
        // mask.
        serialClassDesc.addElement("mine", true);
        descriptor = serialClassDesc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order must match the element indices. Index 1 is read with decodeIntElement(...) and
        // index 2 with decodeBooleanElement(...).
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        boolean reading = true;
        int seenMask = 0;
        int count = 0;
        String emoji = null;
        boolean mine = false;
        while (reading) {
            int index = input.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                emoji = input.decodeStringElement(serialDesc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                count = input.decodeIntElement(serialDesc, 1);
                seenMask |= 2;
            } else if (index == 2) {
                mine = input.decodeBooleanElement(serialDesc, 2);
                seenMask |= 4;
            } else {
                // Any index above 2, or below -1, stops decoding with UnknownFieldException.
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(serialDesc);
        // 0x3 covers bit 1 (emoji) and bit 2 (count). Example: {"emoji":"x","mine":true} sets
        // seenMask to 1|4 = 5, and 5 & 3 = 1, so a missing-field exception is thrown for count.
        if ((seenMask & 0x3) != 0x3) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 0x3, serialDesc);
        // When mine is absent it keeps its initial false.
        return new Reaction(emoji, count, mine);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Reaction value = (Reaction) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        WriteSelf.invoke(value, output, serialDesc);
        output.endStructure(serialDesc);
    }
}
