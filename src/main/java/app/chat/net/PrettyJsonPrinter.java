/*
 * Builds one shared Json instance at class load from Json.Default's indent, class discriminator,
 * naming strategy, alternative-names flag and serializers module, with several fixed boolean
 * settings.
 */
package app.chat.net;

import kotlin.jvm.internal.Intrinsics;
import json.JsonImpl;
import json.JsonSettings;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;

public abstract class PrettyJsonPrinter {
    public static final kotlinx.serialization.json.Json printer;

    static {
        Json jsonDefault = Json.Default;
        Intrinsics.checkNotNullParameter(jsonDefault, "from");
        JsonConfiguration jsonConfiguration = jsonDefault.getConfiguration();
        String indent = jsonConfiguration.getPrettyPrintIndent();
        String classDiscriminator = jsonConfiguration.getClassDiscriminator();
        kotlinx.serialization.json.JsonNamingStrategy jsonNamingStrategy = jsonConfiguration.getNamingStrategy();
        boolean useAlternativeNames = jsonConfiguration.getUseAlternativeNames();
        kotlinx.serialization.modules.SerializersModule module = jsonDefault.getSerializersModule();
        // Unless the default indent is exactly four spaces, class initialisation fails, and
        // callers then see ExceptionInInitializerError on first use of printer.
        if (!Intrinsics.areEqual(indent, "    ")) {
            throw new IllegalArgumentException("Indent should not be specified when default printing mode is used");
        }
        JsonSettings configuration = new JsonSettings(true, true, false, indent, true, classDiscriminator, useAlternativeNames, jsonNamingStrategy);
        Intrinsics.checkNotNullParameter(module, "module");
        // Only the json field of the new JsonImpl is kept; the wrapper itself is discarded.
        printer = new JsonImpl(configuration, module).json;
    }
}
