// Stand-in for kotlinx.serialization.json.JsonImpl (minified name w9.q_2; the real class is not
// public): builds the real Json with the given configuration and module, through the Json builder.
package w9;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.SerializersModule;

public final class q_2 {
    public final Json json;

    public q_2(i_2 configuration, SerializersModule module) {
        this.json = JsonKt.Json(Json.Default, builder -> {
            builder.setEncodeDefaults(configuration.a);
            builder.setIgnoreUnknownKeys(configuration.b);
            builder.setExplicitNulls(configuration.c);
            builder.setPrettyPrintIndent(configuration.d);
            builder.setCoerceInputValues(configuration.e);
            builder.setClassDiscriminator(configuration.f);
            builder.setUseAlternativeNames(configuration.g);
            builder.setNamingStrategy(configuration.h_2);
            builder.setSerializersModule(module);
            return Unit.INSTANCE;
        });
    }
}
