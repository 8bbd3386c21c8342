/*
 * Converts SessionUser objects to and from kotlinx.serialization's structured form with a
 * two-element descriptor: a required id and an email that may be null or left out. deserialize
 * collects both into locals, fails when id never arrived, and otherwise builds SessionUser with
 * email null unless one was sent. serialize delegates the element writes to WriteSelf.invoke
 * between beginStructure and endStructure.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import ru.evverix.miq.data.SessionUser;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer for {@link SessionUser}. {@code email} is optional and nullable.
 */
public final class SessionUserSerializer implements GeneratedSerializer {

    public static final SessionUserSerializer INSTANCE = new SessionUserSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Index 0 is id and index 1 is email. The decode switch and the serializer array use these
        // same indices.
        PluginGeneratedSerialDescriptor b = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.SessionUser", INSTANCE, 2);
        b.addElement("id", false);
        b.addElement("email", true);
        descriptor = b;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        KSerializer<String> str = StringSerializer.INSTANCE;
        // Only email, in slot 1, is wrapped as nullable.
        return new KSerializer<?>[]{str, BuiltinSerializersKt.getNullable(str)};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int seen = 0;
        String id = null, email = null;

        CompositeDecoder in = decoder.beginStructure(descriptor);
        // Read elements until the decoder reports the end (-1), marking each one seen.
        boolean readQuery = true;
        while (readQuery) {
            int index = in.decodeElementIndex(descriptor);
            switch (index) {
                case -1: readQuery = false; break;
                case 0: id = in.decodeStringElement(descriptor, 0); seen |= 0x1; break;
                // An email sent as null and an email left out both yield null, and seen is not
                // passed on, so SessionUser cannot tell the two apart.
                case 1: email = in.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, email); seen |= 0x2; break;
                default: throw new UnknownFieldException(index);
            }
        }
        in.endStructure(descriptor);
        // A missing id throws, as seen shows.
        if ((seen & 0x1) != 0x1) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 0x1, descriptor);
        // Reached only when bit 0x1 is set, so id holds a decoded string.
        return new SessionUser(id, email);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast rejects other types, and the null check rejects null.
        SessionUser self = (SessionUser) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor descriptor = SessionUserSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        {
            WriteSelf.invoke(self, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
