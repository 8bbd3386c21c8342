// Stand-in for kotlinx.serialization.internal.LinkedHashMapSerializer (minified name v9.e0_2):
// hands on to it.
package v9;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElementSerializer;

public final class e0_2 extends r9.a_2.Real {

    /** The map of w9.z_2: string keys, JSON element values. */
    public e0_2() {
        super(new LinkedHashMapSerializer(StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE));
    }
}
