package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.Session;
import ru.evverix.miq.data.SessionUser;

import v9.a1_2;

/**
 * Serializer for Session. Both tokens and user are required, and both expiry fields are optional.
 */
public final class SessionSerializer implements v9.w_2 {
    public static final SessionSerializer INSTANCE = new SessionSerializer();
    private static final t9.e_2 descriptor;

    static {
        v9.p0_2 pluginGeneratedSerialDescriptor = new v9.p0_2("ru.evverix.miq.data.Session", INSTANCE, 5);
        pluginGeneratedSerialDescriptor.l("access_token", false);
        pluginGeneratedSerialDescriptor.l("refresh_token", false);
        pluginGeneratedSerialDescriptor.l("expires_at", true);
        pluginGeneratedSerialDescriptor.l("expires_in", true);
        pluginGeneratedSerialDescriptor.l("user", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final r9.a_2[] a() {
        v9.i0_2 longSerializer = v9.i0_2.a;
        // Both expiry fields are wrapped so they accept null. user is decoded through
        // SessionUserSerializer.
        return new r9.a_2[]{a1_2.a, a1_2.a, mc.r_2.n(longSerializer), mc.r_2.n(longSerializer), new r9.a_2.Real(SessionUserSerializer.INSTANCE)};
    }

    @Override
    public final Object b(u9.c_2 decoder) {
        t9.e_2 desc = d();
        u9.a_2 beginStructure = decoder.u(desc);
        SessionUser sessionUser = null;
        Long expiresAt = null;
        Long expiresIn = null;
        // Bits 1, 2, 4, 8 and 16 follow the descriptor order. For example, tokens and user with no
        // expiry give 1|2|16 = 19.
        int mask = 0;
        boolean decoding = true;
        String accessToken = null;
        String refreshToken = null;
        while (decoding) {
            int index = beginStructure.c(desc);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                accessToken = beginStructure.r(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                refreshToken = beginStructure.r(desc, 1);
                mask |= 2;
            } else if (index == 2) {
                expiresAt = (Long) beginStructure.d(desc, 2, v9.i0_2.a, expiresAt);
                mask |= 4;
            } else if (index == 3) {
                expiresIn = (Long) beginStructure.d(desc, 3, v9.i0_2.a, expiresIn);
                mask |= 8;
            } else if (index == 4) {
                // user is required, so it is decoded without a nullable wrapper. The previous
                // value is passed in for a repeated key.
                sessionUser = (SessionUser) beginStructure.k(desc, 4, SessionUserSerializer.INSTANCE, sessionUser);
                mask |= 16;
            } else {
                // An unknown index throws instead of being skipped.
                throw new r9.e_2(index);
            }
        }
        // The structure is closed only after the end marker has been read.
        beginStructure.a(desc);
        if ((mask & 0x13) != 0x13) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x13, desc);
        return new Session(accessToken, refreshToken, expiresAt, expiresIn, sessionUser);
    }

    @Override
    public final void c(x9.t_2 encoder, Object value) {
        Session session = (Session) value;
        Intrinsics.checkNotNullParameter(session, "value");
        t9.e_2 desc = d();
        u9.b_2 beginStructure = encoder.d(desc);
        beginStructure.writeSelf(session, desc);
        beginStructure.a(desc);
    }

    @Override
    public final t9.e_2 d() {
        return descriptor;
    }
}
