// Stand-in for kotlinx.serialization.json.JsonElementSerializer (minified name w9.n_2): hands on to it.
package w9;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElementSerializer;

public final class n_2 extends r9.a_2.Real {
    public static final n_2 a = new n_2();
    public static final SerialDescriptor b = a.d();

    private n_2() {
        super(JsonElementSerializer.INSTANCE);
    }
}
