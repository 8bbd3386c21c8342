// Stand-in for kotlinx.serialization.internal.StringSerializer (minified name v9.a1_2): hands on to it.
package v9;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class a1_2 extends r9.a_2.Real {
    public static final a1_2 a = new a1_2();
    public static final SerialDescriptor b = a.d();

    private a1_2() {
        super(StringSerializer.INSTANCE);
    }
}
