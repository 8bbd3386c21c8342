// Stand-in for kotlinx.serialization.json.JsonConfiguration (minified name w9.i_2): the settings the
// app's Json reads, in the order of the constructor. w9.q_2 hands them on to a real Json.
package w9;

import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonNamingStrategy;

public final class i_2 {
    public final boolean a;   // encodeDefaults
    public final boolean b;   // ignoreUnknownKeys
    public final boolean c;   // explicitNulls
    public final String d;    // prettyPrintIndent
    public final boolean e;   // coerceInputValues
    public final String f;    // classDiscriminator
    public final boolean g;   // useAlternativeNames
    public final JsonNamingStrategy h_2;

    public i_2(boolean encodeDefaults, boolean ignoreUnknownKeys, boolean explicitNulls, String prettyPrintIndent,
               boolean coerceInputValues, String classDiscriminator, boolean useAlternativeNames,
               JsonNamingStrategy namingStrategy) {
        this.a = encodeDefaults;
        this.b = ignoreUnknownKeys;
        this.c = explicitNulls;
        this.d = prettyPrintIndent;
        this.e = coerceInputValues;
        this.f = classDiscriminator;
        this.g = useAlternativeNames;
        this.h_2 = namingStrategy;
    }

    public i_2(JsonConfiguration real) {
        this(real.getEncodeDefaults(), real.getIgnoreUnknownKeys(), real.getExplicitNulls(), real.getPrettyPrintIndent(),
                real.getCoerceInputValues(), real.getClassDiscriminator(), real.getUseAlternativeNames(),
                real.getNamingStrategy());
    }
}
