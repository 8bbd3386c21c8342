// Stand-in for kotlinx.serialization.json.Json (minified name w9.c_2): the configuration (a) and the
// serializers module (b) of a real Json; d is Json.Default's.
package w9;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class c_2 {
    public static final c_2 d = new c_2(Json.Default);
    public final i_2 a;
    public final SerializersModule b;

    public c_2(Json json) {
        this.a = new i_2(json.getConfiguration());
        this.b = json.getSerializersModule();
    }
}
