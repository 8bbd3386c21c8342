package app.chat.net;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.Message;

import v9.a1_2;

/**
 * Handles eight elements, whose indices follow the order of the l(...) calls. Both a() and b()
 * must keep that order.
 */
public final class MessageSerializer implements v9.w_2 {

    public static final MessageSerializer INSTANCE = new MessageSerializer();
    private static final t9.e_2 descriptor;

    static {
        v9.p0_2 serialClassDesc = new v9.p0_2("ru.evverix.miq.data.Message", INSTANCE, 8);
        // id, from, body and created_at are registered with false; the other four are registered
        // with true.
        serialClassDesc.l("id", false);
        serialClassDesc.l("from", false);
        serialClassDesc.l("name", true);
        serialClassDesc.l("body", false);
        serialClassDesc.l("created_at", false);
        serialClassDesc.l("edited_at", true);
        serialClassDesc.l("deleted", true);
        serialClassDesc.l("reactions", true);
        descriptor = serialClassDesc;
    }

    @Override
    public final r9.a_2[] a() {
        Lazy[] lazySerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Message.Companion.serializer()).childSerializers()).map(s -> LazyKt.lazyOf(new r9.a_2.Real(s))).toArray(Lazy[]::new);
        a1_2 stringSerializer = a1_2.a;
        // Index 5 is the wrapped entry and is read with d(...). Index 7 takes its serializer from
        // Message's child serializers, slot 7, which is the same entry b() uses, so the two must
        // change together.
        return new r9.a_2[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, mc.r_2.n(stringSerializer), v9.f_2.a, (r9.a_2) lazySerializers[7].getValue()};
    }

    @Override
    public final Object b(u9.c_2 decoder) {
        t9.e_2 serialDesc = descriptor;
        u9.a_2 beginStructure = decoder.u(serialDesc);
        Lazy[] lazySerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Message.Companion.serializer()).childSerializers()).map(s -> LazyKt.lazyOf(new r9.a_2.Real(s))).toArray(Lazy[]::new);
        boolean reading = true;
        // Bits follow the element indices. Reading all eight gives 255; reading only the four
        // false-flagged fields gives 1 | 2 | 8 | 16 = 27.
        int seenMask = 0;
        // If deleted is absent it stays false, and if reactions is absent it becomes an empty list.
        boolean deleted = false;
        String id = null;
        String from = null;
        String name = null;
        String body = null;
        String createdAt = null;
        String editedAt = null;
        List reactions = null;
        while (reading) {
            int decodeElementIndex = beginStructure.c(serialDesc);
            switch (decodeElementIndex) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = beginStructure.r(serialDesc, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    from = beginStructure.r(serialDesc, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    name = beginStructure.r(serialDesc, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    body = beginStructure.r(serialDesc, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    createdAt = beginStructure.r(serialDesc, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    editedAt = (String) beginStructure.d(serialDesc, 5, a1_2.a, editedAt);
                    seenMask |= 32;
                    break;
                case 6:
                    deleted = beginStructure.q(serialDesc, 6);
                    seenMask |= 64;
                    break;
                case 7:
                    reactions = (List) beginStructure.k(serialDesc, 7, (r9.a_2) lazySerializers[7].getValue(), reactions);
                    seenMask |= 128;
                    break;
                default:
                    // Any index above 7 stops decoding.
                    throw new r9.e_2(decodeElementIndex);
            }
        }
        beginStructure.a(serialDesc);
        if ((seenMask & 0x1B) != 0x1B) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 0x1B, serialDesc);
        return new Message(id, from, (seenMask & 4) != 0 ? name : "", body, createdAt, editedAt, deleted, (seenMask & 128) != 0 ? reactions : kotlin.collections.CollectionsKt.emptyList());
    }

    @Override
    public final t9.e_2 d() {
        return descriptor;
    }

    @Override
    public final void c(x9.t_2 encoder, Object obj) {
        Message value = (Message) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        t9.e_2 serialDesc = descriptor;
        u9.b_2 beginStructure = encoder.d(serialDesc);
        beginStructure.writeSelf(value, serialDesc);
        beginStructure.a(serialDesc);
    }
}
