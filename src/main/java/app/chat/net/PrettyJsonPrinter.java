package app.chat.net;

import kotlin.jvm.internal.Intrinsics;

/**
 * One shared printer is built once from the default settings and keeps their naming strategy,
 * module and options.
 */
public abstract class PrettyJsonPrinter {
    public static final kotlinx.serialization.json.Json printer;

    static {
        w9.c_2 jsonDefault = w9.c_2.d;
        Intrinsics.checkNotNullParameter(jsonDefault, "from");
        w9.i_2 jsonConfiguration = jsonDefault.a;
        String indent = jsonConfiguration.d;
        String stringOption = jsonConfiguration.f;
        kotlinx.serialization.json.JsonNamingStrategy jsonNamingStrategy = jsonConfiguration.h_2;
        boolean boolOption = jsonConfiguration.g;
        kotlinx.serialization.modules.SerializersModule module = jsonDefault.b;
        // An indent other than four spaces throws here and fails class initialisation, so printer
        // is never set.
        if (!Intrinsics.areEqual(indent, "    ")) {
            throw new IllegalArgumentException("Indent should not be specified when default printing mode is used");
        }
        w9.i_2 configuration = new w9.i_2(true, true, false, indent, true, stringOption, boolOption, jsonNamingStrategy);
        Intrinsics.checkNotNullParameter(module, "module");
        printer = new w9.q_2(configuration, module).json;
    }
}
