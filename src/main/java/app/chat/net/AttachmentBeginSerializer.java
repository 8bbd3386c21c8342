package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.AttachmentBegin;

import v9.a1_2;

/**
 * Serializer for AttachmentBegin. All three string fields are required.
 */
public final class AttachmentBeginSerializer implements v9.w_2 {
    public static final AttachmentBeginSerializer INSTANCE = new AttachmentBeginSerializer();
    private static final t9.e_2 descriptor;

    static {
        v9.p0_2 pluginGeneratedSerialDescriptor = new v9.p0_2("ru.evverix.miq.data.AttachmentBegin", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.l("id", false);
        pluginGeneratedSerialDescriptor.l("path", false);
        pluginGeneratedSerialDescriptor.l("token", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final r9.a_2[] a() {
        a1_2 stringSerializer = a1_2.a;
        return new r9.a_2[]{stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object b(u9.c_2 decoder) {
        t9.e_2 desc = d();
        u9.a_2 beginStructure = decoder.u(desc);
        // Bits 1, 2 and 4 mark id, path and token. A complete payload gives 7.
        int mask = 0;
        String id = null;
        String path = null;
        String token = null;
        boolean decoding = true;
        while (decoding) {
            int index = beginStructure.c(desc);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                id = beginStructure.r(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                path = beginStructure.r(desc, 1);
                mask |= 2;
            } else if (index == 2) {
                token = beginStructure.r(desc, 2);
                mask |= 4;
            } else {
                // An unknown index throws instead of being skipped.
                throw new r9.e_2(index);
            }
        }
        // The structure is closed only after the end marker has been read.
        beginStructure.a(desc);
        if ((mask & 0x7) != 0x7) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x7, desc);
        return new AttachmentBegin(id, path, token);
    }

    @Override
    public final void c(x9.t_2 encoder, Object value) {
        AttachmentBegin attachmentBegin = (AttachmentBegin) value;
        Intrinsics.checkNotNullParameter(attachmentBegin, "value");
        t9.e_2 desc = d();
        u9.b_2 beginStructure = encoder.d(desc);
        beginStructure.writeSelf(attachmentBegin, desc);
        beginStructure.a(desc);
    }

    @Override
    public final t9.e_2 d() {
        return descriptor;
    }
}
