// Stand-in for kotlinx.serialization.builtins.BuiltinSerializersKt (minified name mc.r_2): n() is the
// nullable serializer.
package mc;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class r_2 {

    public static r9.a_2 n(KSerializer serializer) {
        return new r9.a_2.Real(BuiltinSerializersKt.getNullable(serializer));
    }
}
