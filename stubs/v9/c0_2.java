// Stand-in for kotlinx.serialization.internal.IntSerializer (minified name v9.c0_2): hands on to it.
package v9;

import kotlinx.serialization.internal.IntSerializer;

public final class c0_2 extends r9.a_2.Real {
    public static final c0_2 a = new c0_2();

    private c0_2() {
        super(IntSerializer.INSTANCE);
    }
}
