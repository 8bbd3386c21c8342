package w9;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonObject;

import v9.a1_2;
import v9.e0_2;

public final class z_2 implements r9.a_2 {
    public static final z_2 a = new z_2();
    public static final y_2 b = y_2.b;

    @Override
    public final t9.e_2 d() {
        return b;
    }

    @Override
    public final Object b(u9.c_2 decoder) {
        ha.l_2.b(decoder);
        a1_2 keySerializer = a1_2.a;
        n_2 valueSerializer = n_2.a;
        // The map is fully decoded first and only then wrapped in x_2.
        Map map = (Map) new e0_2().b(decoder);
        return new JsonObject(map);
    }

    @Override
    public final void c(x9.t_2 encoder, Object value) {
        // A value that is not an x_2 throws ClassCastException before anything is encoded.
        JsonObject jsonObject = (JsonObject) value;
        Intrinsics.checkNotNullParameter(jsonObject, "value");
        ha.l_2.a(encoder);
        a1_2 keySerializer = a1_2.a;
        n_2 valueSerializer = n_2.a;
        new e0_2().c(encoder, jsonObject);
    }
}
