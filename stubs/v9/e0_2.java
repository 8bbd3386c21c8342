// Stand-in for kotlinx.serialization.internal.LinkedHashMapSerializer (minified name v9.e0_2):
// hands on to it.
package v9;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

public final class e0_2 extends r9.a_2.Real {

    public e0_2(KSerializer keySerializer, KSerializer valueSerializer) {
        super(new LinkedHashMapSerializer(keySerializer, valueSerializer));
    }
}
