/*
 * Converts ServerConfig to and from a three-element structure: two required strings followed by an
 * optional int minVersion. deserialize reads elements in any order into locals and a bit mask, and
 * it refuses input that is missing either string. A missing minVersion becomes 1. serialize hands
 * per-field writing to WriteSelf.invoke inside a begin/end structure pair.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.ServerConfig;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ServerConfigSerializer implements GeneratedSerializer {
    /**
     * INSTANCE must be assigned before the static block below runs, because that block passes it
     * to the descriptor.
     */
    public static final ServerConfigSerializer INSTANCE = new ServerConfigSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.ServerConfig", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("supabaseUrl", false);
        pluginGeneratedSerialDescriptor.addElement("anonKey", false);
        // Passing true marks minVersion as optional, which is why deserialize has a fallback for
        // it.
        pluginGeneratedSerialDescriptor.addElement("minVersion", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        String supabaseUrl = null;
        int mask = 0;
        boolean decoding = true;
        // minVersion starts at 0, but that 0 never reaches the result when the key is absent,
        // because the mask decides.
        int minVersion = 0;
        String anonKey = null;
        while (decoding) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                supabaseUrl = input.decodeStringElement(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                anonKey = input.decodeStringElement(desc, 1);
                mask |= 2;
            } else if (index == 2) {
                minVersion = input.decodeIntElement(desc, 2);
                mask |= 4;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Bits 1 and 2 stand for the two strings. Example: if only supabaseUrl is present, mask is
        // 1, and 1 & 3 is 1, so the missing-field exception names anonKey.
        if ((mask & 0x3) != 0x3) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x3, desc);
        // The fallback depends on the bit, not on the value: an explicit minVersion of 0 keeps 0,
        // while an absent key gives 1. Example: input with only the two strings has mask 3 and
        // builds minVersion 1.
        return new ServerConfig(supabaseUrl, anonKey, (mask & 4) != 0 ? minVersion : 1);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ServerConfig serverConfig = (ServerConfig) value;
        Intrinsics.checkNotNullParameter(serverConfig, "value");
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        WriteSelf.invoke(serverConfig, output, desc);
        output.endStructure(desc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
