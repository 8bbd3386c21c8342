package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.Member;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Reads and writes Member as four indexed elements. The indices come from the order of the
 * addElement(...) calls below, and both childSerializers() and deserialize() rely on that order.
 */
public final class MemberSerializer implements GeneratedSerializer {

    public static final MemberSerializer INSTANCE = new MemberSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count 4 must equal the number of addElement(...) calls. Only id is registered with false; the
        // other three are registered with true.
        PluginGeneratedSerialDescriptor serialClassDesc = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.Member", INSTANCE, 4);
        serialClassDesc.addElement("id", false);
        serialClassDesc.addElement("name", true);
        serialClassDesc.addElement("handle", true);
        serialClassDesc.addElement("role", true);
        descriptor = serialClassDesc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Entry order must match element indices. Position 2 (handle) holds the wrapped entry, and
        // it is also the one index that deserialize() reads with decodeNullableSerializableElement(...)
        // instead of decodeStringElement(...).
        return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        String id = null;
        boolean reading = true;
        // There is one bit per element index. For example, reading id and role gives 1 | 8 = 9.
        // Fields that are never read stay null and their bits stay clear.
        int seenMask = 0;
        String name = null;
        String handle = null;
        String role = null;
        while (reading) {
            int index = input.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                id = input.decodeStringElement(serialDesc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                name = input.decodeStringElement(serialDesc, 1);
                seenMask |= 2;
            } else if (index == 2) {
                handle = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, handle);
                seenMask |= 4;
            } else if (index == 3) {
                role = input.decodeStringElement(serialDesc, 3);
                seenMask |= 8;
            } else {
                // Any index outside -1..3 stops decoding with UnknownFieldException.
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(serialDesc);
        if ((seenMask & 0x1) != 0x1) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 0x1, serialDesc);
        return new Member(id, (seenMask & 2) != 0 ? name : "", handle, (seenMask & 8) != 0 ? role : "");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Member value = (Member) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        WriteSelf.invoke(value, output, serialDesc);
        output.endStructure(serialDesc);
    }
}
