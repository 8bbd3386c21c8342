package app.chat.net;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.Attachment;

import v9.a1_2;

/**
 * Serializer for Attachment with twelve fields. Only id and media_type are required, and the
 * others are optional.
 */
public final class AttachmentSerializer implements v9.w_2 {
    public static final AttachmentSerializer INSTANCE = new AttachmentSerializer();
    private static final t9.e_2 descriptor;

    static {
        // This order fixes the field indexes used in a(), in b() and in the mask bits. Reordering
        // a field means changing all three together.
        v9.p0_2 pluginGeneratedSerialDescriptor = new v9.p0_2("ru.evverix.miq.data.Attachment", INSTANCE, 12);
        pluginGeneratedSerialDescriptor.l("id", false);
        pluginGeneratedSerialDescriptor.l("media_type", false);
        pluginGeneratedSerialDescriptor.l("path", true);
        pluginGeneratedSerialDescriptor.l("mime", true);
        pluginGeneratedSerialDescriptor.l("size_bytes", true);
        pluginGeneratedSerialDescriptor.l("name", true);
        pluginGeneratedSerialDescriptor.l("duration_ms", true);
        pluginGeneratedSerialDescriptor.l("width", true);
        pluginGeneratedSerialDescriptor.l("height", true);
        pluginGeneratedSerialDescriptor.l("waveform", true);
        pluginGeneratedSerialDescriptor.l("expired", true);
        pluginGeneratedSerialDescriptor.l("removed", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final r9.a_2[] a() {
        Lazy[] childSerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Attachment.Companion.serializer()).childSerializers()).map(s -> LazyKt.lazyOf(new r9.a_2.Real(s))).toArray(Lazy[]::new);
        a1_2 stringSerializer = a1_2.a;
        // Entries match the descriptor order. path, name, duration_ms, width, height and waveform
        // accept null. mime, size_bytes, expired and removed are optional but not nullable.
        return new r9.a_2[]{stringSerializer, stringSerializer, mc.r_2.n(stringSerializer), stringSerializer, v9.i0_2.a, mc.r_2.n(stringSerializer), mc.r_2.n(v9.i0_2.a), mc.r_2.n(v9.c0_2.a), mc.r_2.n(v9.c0_2.a), mc.r_2.n((r9.a_2) childSerializers[9].getValue()), v9.f_2.a, v9.f_2.a};
    }

    @Override
    public final Object b(u9.c_2 decoder) {
        t9.e_2 desc = d();
        u9.a_2 beginStructure = decoder.u(desc);
        Lazy[] childSerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Attachment.Companion.serializer()).childSerializers()).map(s -> LazyKt.lazyOf(new r9.a_2.Real(s))).toArray(Lazy[]::new);
        String id = null;
        String mime = null;
        String name = null;
        String mediaType = null;
        long sizeBytes = 0;
        String path = null;
        Long durationMs = null;
        Integer width = null;
        Integer height = null;
        List waveform = null;
        boolean decoding = true;
        // Bit i is set once field i is read. For example, a payload with only id, media_type and
        // size_bytes gives 1|2|16 = 19. The mask goes to the constructor so absent fields can be
        // told from decoded ones.
        int mask = 0;
        boolean expired = false;
        boolean removed = false;
        while (decoding) {
            int index = beginStructure.c(desc);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    id = beginStructure.r(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    mediaType = beginStructure.r(desc, 1);
                    mask |= 2;
                    break;
                case 2:
                    // Nullable fields pass their previous value back in, so a repeated key decodes
                    // over the earlier one.
                    path = (String) beginStructure.d(desc, 2, a1_2.a, path);
                    mask |= 4;
                    break;
                case 3:
                    mime = beginStructure.r(desc, 3);
                    mask |= 8;
                    break;
                case 4:
                    sizeBytes = beginStructure.l(desc, 4);
                    mask |= 16;
                    break;
                case 5:
                    name = (String) beginStructure.d(desc, 5, a1_2.a, name);
                    mask |= 32;
                    break;
                case 6:
                    durationMs = (Long) beginStructure.d(desc, 6, v9.i0_2.a, durationMs);
                    mask |= 64;
                    break;
                case 7:
                    width = (Integer) beginStructure.d(desc, 7, v9.c0_2.a, width);
                    mask |= 128;
                    break;
                case 8:
                    height = (Integer) beginStructure.d(desc, 8, v9.c0_2.a, height);
                    mask |= 256;
                    break;
                case 9:
                    // waveform uses the serializer at index 9 of Attachment's table, the same one
                    // a() returns for that slot.
                    waveform = (List) beginStructure.d(desc, 9, (r9.a_2) childSerializers[9].getValue(), waveform);
                    mask |= 512;
                    break;
                case 10:
                    expired = beginStructure.q(desc, 10);
                    mask |= 1024;
                    break;
                case 11:
                    removed = beginStructure.q(desc, 11);
                    mask |= 2048;
                    break;
                default:
                    // An index outside 0 to 11 throws instead of being skipped.
                    throw new r9.e_2(index);
            }
        }
        // The structure is closed only after the end marker, -1, has been read.
        beginStructure.a(desc);
        if ((mask & 0x3) != 0x3) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x3, desc);
        return new Attachment(id, mediaType, path, (mask & 8) != 0 ? mime : "", sizeBytes, name, durationMs, width, height, waveform, expired, removed);
    }

    @Override
    public final void c(x9.t_2 encoder, Object value) {
        Attachment attachment = (Attachment) value;
        Intrinsics.checkNotNullParameter(attachment, "value");
        t9.e_2 desc = d();
        u9.b_2 beginStructure = encoder.d(desc);
        beginStructure.writeSelf(attachment, desc);
        beginStructure.a(desc);
    }

    @Override
    public final t9.e_2 d() {
        return descriptor;
    }
}
