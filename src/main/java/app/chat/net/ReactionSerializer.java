package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.Reaction;

import v9.a1_2;

/**
 * Handles three elements: emoji and count are registered with false, and mine with true.
 */
public final class ReactionSerializer implements v9.w_2 {

    public static final ReactionSerializer INSTANCE = new ReactionSerializer();
    private static final t9.e_2 descriptor;

    static {
        v9.p0_2 serialClassDesc = new v9.p0_2("ru.evverix.miq.data.Reaction", INSTANCE, 3);
        serialClassDesc.l("emoji", false);
        serialClassDesc.l("count", false);
        serialClassDesc.l("mine", true);
        descriptor = serialClassDesc;
    }

    @Override
    public final r9.a_2[] a() {
        // Order must match the element indices. Index 1 is read with j(...) and index 2 with
        // q(...).
        return new r9.a_2[]{a1_2.a, v9.c0_2.a, v9.f_2.a};
    }

    @Override
    public final Object b(u9.c_2 decoder) {
        t9.e_2 serialDesc = descriptor;
        u9.a_2 beginStructure = decoder.u(serialDesc);
        boolean reading = true;
        // Reading emoji and count without mine gives 1 | 2 = 3. A missing count stays 0 and a
        // missing mine stays false.
        int seenMask = 0;
        int count = 0;
        String emoji = null;
        boolean mine = false;
        while (reading) {
            int decodeElementIndex = beginStructure.c(serialDesc);
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                emoji = beginStructure.r(serialDesc, 0);
                seenMask |= 1;
            } else if (decodeElementIndex == 1) {
                count = beginStructure.j(serialDesc, 1);
                seenMask |= 2;
            } else if (decodeElementIndex == 2) {
                mine = beginStructure.q(serialDesc, 2);
                seenMask |= 4;
            } else {
                // Any index above 2 stops decoding.
                throw new r9.e_2(decodeElementIndex);
            }
        }
        beginStructure.a(serialDesc);
        if ((seenMask & 0x3) != 0x3) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 0x3, serialDesc);
        return new Reaction(emoji, count, mine);
    }

    @Override
    public final t9.e_2 d() {
        return descriptor;
    }

    @Override
    public final void c(x9.t_2 encoder, Object obj) {
        Reaction value = (Reaction) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        t9.e_2 serialDesc = descriptor;
        u9.b_2 beginStructure = encoder.d(serialDesc);
        beginStructure.writeSelf(value, serialDesc);
        beginStructure.a(serialDesc);
    }
}
