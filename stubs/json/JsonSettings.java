// Stand-in for the kotlinx.serialization.json.JsonConfiguration that JsonImpl is built with (the real
// constructor is internal and takes every setting): the settings the app's Json sets, in the order
// of the constructor. JsonImpl hands them on to a real Json.
package json;

import kotlinx.serialization.json.JsonNamingStrategy;

public final class JsonSettings {
    public final boolean encodeDefaults;
    public final boolean ignoreUnknownKeys;
    public final boolean explicitNulls;
    public final String prettyPrintIndent;
    public final boolean coerceInputValues;
    public final String classDiscriminator;
    public final boolean useAlternativeNames;
    public final JsonNamingStrategy namingStrategy;

    public JsonSettings(boolean encodeDefaults, boolean ignoreUnknownKeys, boolean explicitNulls, String prettyPrintIndent,
                        boolean coerceInputValues, String classDiscriminator, boolean useAlternativeNames,
                        JsonNamingStrategy namingStrategy) {
        this.encodeDefaults = encodeDefaults;
        this.ignoreUnknownKeys = ignoreUnknownKeys;
        this.explicitNulls = explicitNulls;
        this.prettyPrintIndent = prettyPrintIndent;
        this.coerceInputValues = coerceInputValues;
        this.classDiscriminator = classDiscriminator;
        this.useAlternativeNames = useAlternativeNames;
        this.namingStrategy = namingStrategy;
    }
}
