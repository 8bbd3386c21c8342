// Stand-in for kotlinx.serialization.json.internal.JsonNamesMapKt (minified name x9.j_2): l() is
// namingStrategy, the strategy a Json applies to the elements of a class descriptor.
package x9;

import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.json.JsonNamingStrategy;

public final class j_2 {

    public static JsonNamingStrategy l(t9.e_2 descriptor, w9.c_2 json) {
        return descriptor.c() == StructureKind.CLASS.INSTANCE ? json.a.h_2 : null;
    }
}
