// Stand-in for kotlinx.serialization.json.JsonElementSerializersKt (minified name ha.l_2): the checks
// that a JSON serializer runs on a Json decoder or encoder.
package ha;

import kotlinx.serialization.json.JsonElementSerializersKt;

public final class l_2 {

    public static void b(u9.c_2 decoder) {
        JsonElementSerializersKt.asJsonDecoder(decoder.delegate);
    }

    public static void a(x9.t_2 encoder) {
        JsonElementSerializersKt.asJsonEncoder(encoder.delegate);
    }
}
