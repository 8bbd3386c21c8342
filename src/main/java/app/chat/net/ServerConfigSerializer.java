package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.ServerConfig;

import v9.a1_2;

/**
 * Serializer for ServerConfig. supabaseUrl and anonKey are required, and minVersion is optional.
 */
public final class ServerConfigSerializer implements v9.w_2 {
    public static final ServerConfigSerializer INSTANCE = new ServerConfigSerializer();
    private static final t9.e_2 descriptor;

    static {
        v9.p0_2 pluginGeneratedSerialDescriptor = new v9.p0_2("ru.evverix.miq.data.ServerConfig", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.l("supabaseUrl", false);
        pluginGeneratedSerialDescriptor.l("anonKey", false);
        pluginGeneratedSerialDescriptor.l("minVersion", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final r9.a_2[] a() {
        a1_2 stringSerializer = a1_2.a;
        return new r9.a_2[]{stringSerializer, stringSerializer, v9.c0_2.a};
    }

    @Override
    public final Object b(u9.c_2 decoder) {
        t9.e_2 desc = d();
        u9.a_2 beginStructure = decoder.u(desc);
        String supabaseUrl = null;
        int mask = 0;
        boolean decoding = true;
        // Stays 0 when minVersion is absent. In that case the mask is 3 rather than 7.
        int minVersion = 0;
        String anonKey = null;
        while (decoding) {
            int index = beginStructure.c(desc);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                supabaseUrl = beginStructure.r(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                anonKey = beginStructure.r(desc, 1);
                mask |= 2;
            } else if (index == 2) {
                // minVersion is read as a plain int, so it can never be null, only absent.
                minVersion = beginStructure.j(desc, 2);
                mask |= 4;
            } else {
                // Any index above 2 throws instead of being skipped.
                throw new r9.e_2(index);
            }
        }
        // The structure is closed only after the end marker has been read.
        beginStructure.a(desc);
        if ((mask & 0x3) != 0x3) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x3, desc);
        return new ServerConfig(supabaseUrl, anonKey, (mask & 4) != 0 ? minVersion : 1);
    }

    @Override
    public final void c(x9.t_2 encoder, Object value) {
        ServerConfig serverConfig = (ServerConfig) value;
        Intrinsics.checkNotNullParameter(serverConfig, "value");
        t9.e_2 desc = d();
        u9.b_2 beginStructure = encoder.d(desc);
        beginStructure.writeSelf(serverConfig, desc);
        beginStructure.a(desc);
    }

    @Override
    public final t9.e_2 d() {
        return descriptor;
    }
}
