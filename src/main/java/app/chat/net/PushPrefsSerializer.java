package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.PushPrefs;

/**
 * Handles two boolean elements, both registered with true.
 */
public final class PushPrefsSerializer implements v9.w_2 {

    public static final PushPrefsSerializer INSTANCE = new PushPrefsSerializer();
    private static final t9.e_2 descriptor;

    static {
        v9.p0_2 serialClassDesc = new v9.p0_2("ru.evverix.miq.data.PushPrefs", INSTANCE, 2);
        serialClassDesc.l("messages", true);
        serialClassDesc.l("preview", true);
        descriptor = serialClassDesc;
    }

    @Override
    public final r9.a_2[] a() {
        v9.f_2 booleanSerializer = v9.f_2.a;
        return new r9.a_2[]{booleanSerializer, booleanSerializer};
    }

    @Override
    public final Object b(u9.c_2 decoder) {
        t9.e_2 serialDesc = descriptor;
        u9.a_2 beginStructure = decoder.u(serialDesc);
        boolean reading = true;
        // The mask ranges from 0 to 3; for example, reading only preview gives 2.
        int seenMask = 0;
        // A field missing from the input keeps false. Only the mask tells it apart from a field
        // that was read as false.
        boolean messages = false;
        boolean preview = false;
        while (reading) {
            int decodeElementIndex = beginStructure.c(serialDesc);
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                messages = beginStructure.q(serialDesc, 0);
                seenMask |= 1;
            } else if (decodeElementIndex == 1) {
                preview = beginStructure.q(serialDesc, 1);
                seenMask |= 2;
            } else {
                // Any index other than -1, 0 or 1 stops decoding.
                throw new r9.e_2(decodeElementIndex);
            }
        }
        beginStructure.a(serialDesc);
        return new PushPrefs((seenMask & 1) != 0 ? messages : true, preview);
    }

    @Override
    public final t9.e_2 d() {
        return descriptor;
    }

    @Override
    public final void c(x9.t_2 encoder, Object obj) {
        PushPrefs value = (PushPrefs) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        t9.e_2 serialDesc = descriptor;
        u9.b_2 beginStructure = encoder.d(serialDesc);
        beginStructure.writeSelf(value, serialDesc);
        beginStructure.a(serialDesc);
    }
}
