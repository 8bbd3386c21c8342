/*
 * Converts ConfMe objects to and from kotlinx.serialization's structured form with a four-element
 * descriptor in which nothing is required. For that reason deserialize has no missing-field check:
 * an empty object decodes to fixed role and state fallbacks with both flags false. serialize wraps
 * WriteSelf.invoke in a single structure.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import ru.evverix.miq.data.ConfMe;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializer for {@link ConfMe}. All four elements are optional.
 */
public final class ConfMeSerializer implements GeneratedSerializer {

    public static final ConfMeSerializer INSTANCE = new ConfMeSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Every addElement here passes true, so the element counts as optional.
        PluginGeneratedSerialDescriptor b = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.ConfMe", INSTANCE, 4);
        b.addElement("role", true);
        b.addElement("state", true);
        b.addElement("host_muted", true);
        b.addElement("host_cam_off", true);
        descriptor = b;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        KSerializer<String> str = StringSerializer.INSTANCE;
        KSerializer<Boolean> bool = BooleanSerializer.INSTANCE;
        // Two string slots followed by two boolean slots, matching indices 0 to 3 of the
        // descriptor. None of them is nullable.
        return new KSerializer<?>[]{str, str, bool, bool};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int seen = 0;
        String role = null, state = null;
        // Both flags reach ConfMe as false when their elements are absent.
        boolean hostMuted = false, hostCamOff = false;

        CompositeDecoder in = decoder.beginStructure(descriptor);
        // Read elements until the decoder reports the end (-1), marking each one seen.
        boolean readQuery = true;
        while (readQuery) {
            int index = in.decodeElementIndex(descriptor);
            switch (index) {
                case -1: readQuery = false; break;
                case 0: role = in.decodeStringElement(descriptor, 0); seen |= 0x1; break;
                case 1: state = in.decodeStringElement(descriptor, 1); seen |= 0x2; break;
                case 2: hostMuted = in.decodeBooleanElement(descriptor, 2); seen |= 0x4; break;
                case 3: hostCamOff = in.decodeBooleanElement(descriptor, 3); seen |= 0x8; break;
                default: throw new UnknownFieldException(index);
            }
        }
        // No required-field check follows, because no element was added as required.
        in.endStructure(descriptor);
        // role and state fall back only when bits 0x1 and 0x2 are clear. Input carrying only
        // host_muted gives seen 0x4, so both fallbacks apply.
        return new ConfMe((seen & 0x1) != 0 ? role : "member", (seen & 0x2) != 0 ? state : "invited", hostMuted, hostCamOff);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Cast and null check come before the encoder is touched.
        ConfMe self = (ConfMe) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor descriptor = ConfMeSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        {
            WriteSelf.invoke(self, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
