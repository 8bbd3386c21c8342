/*
 * Reads and writes PushPrefs as two booleans, messages and preview, and both are optional in the
 * descriptor. Decoding accepts the two in any order and stops at index -1. Any other index is
 * rejected with UnknownFieldException. Encoding hands the value to WriteSelf.invoke inside a
 * structure.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.PushPrefs;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PushPrefsSerializer implements GeneratedSerializer {

    public static final PushPrefsSerializer INSTANCE = new PushPrefsSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialClassDesc = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.PushPrefs", INSTANCE, 2);
        // Both elements are registered with true, so no missing-field check follows decoding, and
        // an empty object still decodes.
        serialClassDesc.addElement("messages", true);
        serialClassDesc.addElement("preview", true);
        descriptor = serialClassDesc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{booleanSerializer, booleanSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        boolean reading = true;
        int seenMask = 0;
        // messages starts as false, but when it is absent the constructor call substitutes true.
        // preview gets no substitution and stays false.
        boolean messages = false;
        boolean preview = false;
        while (reading) {
            int index = input.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                messages = input.decodeBooleanElement(serialDesc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                preview = input.decodeBooleanElement(serialDesc, 1);
                seenMask |= 2;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(serialDesc);
        // Example: {} gives PushPrefs(true, false), {"messages":false} gives (false, false), and
        // {"preview":true} gives (true, true).
        return new PushPrefs((seenMask & 1) != 0 ? messages : true, preview);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PushPrefs value = (PushPrefs) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        WriteSelf.invoke(value, output, serialDesc);
        output.endStructure(serialDesc);
    }
}
