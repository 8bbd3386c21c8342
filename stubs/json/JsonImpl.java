// Stand-in for kotlinx.serialization.json.JsonImpl (not public in the library): builds the real Json
// with the given settings and module, through the Json builder.
package json;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.SerializersModule;

public final class JsonImpl {
    public final Json json;

    public JsonImpl(JsonSettings configuration, SerializersModule module) {
        // Unlike the library's JsonImpl, which is itself a Json, this wraps one; settings
        // JsonSettings lacks keep Json.Default's values.
        this.json = JsonKt.Json(Json.Default, builder -> {
            builder.setEncodeDefaults(configuration.encodeDefaults);
            builder.setIgnoreUnknownKeys(configuration.ignoreUnknownKeys);
            builder.setExplicitNulls(configuration.explicitNulls);
            builder.setPrettyPrintIndent(configuration.prettyPrintIndent);
            builder.setCoerceInputValues(configuration.coerceInputValues);
            builder.setClassDiscriminator(configuration.classDiscriminator);
            builder.setUseAlternativeNames(configuration.useAlternativeNames);
            builder.setNamingStrategy(configuration.namingStrategy);
            builder.setSerializersModule(module);
            return Unit.INSTANCE;
        });
    }
}
