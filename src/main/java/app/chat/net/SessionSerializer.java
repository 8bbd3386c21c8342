/*
 * Converts Session to and from a five-element structure: two tokens, two optional expiry numbers
 * and a nested user. deserialize reads elements in any order and decodes the user through
 * SessionUserSerializer. It records each read in a bit mask and refuses input that lacks either
 * token or the user, while the expiry values simply stay null when absent. serialize wraps
 * WriteSelf.invoke in a begin/end structure pair.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.Session;
import ru.evverix.miq.data.SessionUser;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SessionSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so the descriptor receives a non-null INSTANCE.
     */
    public static final SessionSerializer INSTANCE = new SessionSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.Session", INSTANCE, 5);
        pluginGeneratedSerialDescriptor.addElement("access_token", false);
        pluginGeneratedSerialDescriptor.addElement("refresh_token", false);
        pluginGeneratedSerialDescriptor.addElement("expires_at", true);
        pluginGeneratedSerialDescriptor.addElement("expires_in", true);
        // user comes last but is required, so its mask bit is 16, which does not sit next to the
        // token bits.
        pluginGeneratedSerialDescriptor.addElement("user", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        // The slot order matches the descriptor: two strings, two nullable longs, then the nested
        // user serializer.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(longSerializer), SessionUserSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        SessionUser sessionUser = null;
        Long expiresAt = null;
        Long expiresIn = null;
        int mask = 0;
        boolean decoding = true;
        String accessToken = null;
        String refreshToken = null;
        while (decoding) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                accessToken = input.decodeStringElement(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                refreshToken = input.decodeStringElement(desc, 1);
                mask |= 2;
            } else if (index == 2) {
                // An explicit null and an absent key both leave expiresAt null; only the mask
                // tells them apart, and the mask is not passed on.
                expiresAt = input.decodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, expiresAt);
                mask |= 4;
            } else if (index == 3) {
                expiresIn = input.decodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, expiresIn);
                mask |= 8;
            } else if (index == 4) {
                // If the key appeared earlier, the user decoded then is passed in as the prior
                // value.
                sessionUser = input.decodeSerializableElement(desc, 4, SessionUserSerializer.INSTANCE, sessionUser);
                mask |= 16;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // 0x13 is 1 + 2 + 16, standing for access_token, refresh_token and user. Example: input
        // with both tokens and expires_in but no user gives mask 0x0B, and 0x0B & 0x13 = 0x03, so
        // the user is reported missing.
        if ((mask & 0x13) != 0x13) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x13, desc);
        // No defaults are filled in here: absent expiry fields reach the constructor as null.
        return new Session(accessToken, refreshToken, expiresAt, expiresIn, sessionUser);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Session session = (Session) value;
        Intrinsics.checkNotNullParameter(session, "value");
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        WriteSelf.invoke(session, output, desc);
        output.endStructure(desc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
