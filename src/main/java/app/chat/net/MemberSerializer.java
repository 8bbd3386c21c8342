package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.Member;

import v9.a1_2;

/**
 * Reads and writes Member as four indexed elements. The indices come from the order of the l(...)
 * calls below, and both a() and b() rely on that order.
 */
public final class MemberSerializer implements v9.w_2 {

    public static final MemberSerializer INSTANCE = new MemberSerializer();
    private static final t9.e_2 descriptor;

    static {
        // The count 4 must equal the number of l(...) calls. Only id is registered with false; the
        // other three are registered with true.
        v9.p0_2 serialClassDesc = new v9.p0_2("ru.evverix.miq.data.Member", INSTANCE, 4);
        serialClassDesc.l("id", false);
        serialClassDesc.l("name", true);
        serialClassDesc.l("handle", true);
        serialClassDesc.l("role", true);
        descriptor = serialClassDesc;
    }

    @Override
    public final r9.a_2[] a() {
        a1_2 stringSerializer = a1_2.a;
        // Entry order must match element indices. Position 2 (handle) holds the wrapped entry, and
        // it is also the one index that b() reads with d(...) instead of r(...).
        return new r9.a_2[]{stringSerializer, stringSerializer, mc.r_2.n(stringSerializer), stringSerializer};
    }

    @Override
    public final Object b(u9.c_2 decoder) {
        t9.e_2 serialDesc = descriptor;
        u9.a_2 beginStructure = decoder.u(serialDesc);
        String id = null;
        boolean reading = true;
        // There is one bit per element index. For example, reading id and role gives 1 | 8 = 9.
        // Fields that are never read stay null and their bits stay clear.
        int seenMask = 0;
        String name = null;
        String handle = null;
        String role = null;
        while (reading) {
            int decodeElementIndex = beginStructure.c(serialDesc);
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                id = beginStructure.r(serialDesc, 0);
                seenMask |= 1;
            } else if (decodeElementIndex == 1) {
                name = beginStructure.r(serialDesc, 1);
                seenMask |= 2;
            } else if (decodeElementIndex == 2) {
                handle = (String) beginStructure.d(serialDesc, 2, a1_2.a, handle);
                seenMask |= 4;
            } else if (decodeElementIndex == 3) {
                role = beginStructure.r(serialDesc, 3);
                seenMask |= 8;
            } else {
                // Any index outside -1..3 stops decoding with r9.e_2.
                throw new r9.e_2(decodeElementIndex);
            }
        }
        beginStructure.a(serialDesc);
        if ((seenMask & 0x1) != 0x1) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 0x1, serialDesc);
        return new Member(id, (seenMask & 2) != 0 ? name : "", handle, (seenMask & 8) != 0 ? role : "");
    }

    @Override
    public final t9.e_2 d() {
        return descriptor;
    }

    @Override
    public final void c(x9.t_2 encoder, Object obj) {
        Member value = (Member) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        t9.e_2 serialDesc = descriptor;
        u9.b_2 beginStructure = encoder.d(serialDesc);
        beginStructure.writeSelf(value, serialDesc);
        beginStructure.a(serialDesc);
    }
}
