// Stand-in for kotlinx.serialization.internal.LongSerializer (minified name v9.i0_2): hands on to it.
package v9;

import kotlinx.serialization.internal.LongSerializer;

public final class i0_2 extends r9.a_2.Real {
    public static final i0_2 a = new i0_2();

    private i0_2() {
        super(LongSerializer.INSTANCE);
    }
}
