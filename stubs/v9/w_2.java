// Stand-in for kotlinx.serialization.internal.GeneratedSerializer (minified name v9.w_2): a() is
// childSerializers, which the real method hands on to.
package v9;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public interface w_2 extends r9.a_2, GeneratedSerializer<Object> {

    KSerializer[] a();

    @Override
    default KSerializer<?>[] childSerializers() {
        return a();
    }
}
