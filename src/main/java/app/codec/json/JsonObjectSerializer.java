/*
 * Encodes and decodes kotlinx JsonObject values by running them through a MapSerializer with
 * String keys and JsonElement values. JsonObjectDescriptor is reported as the descriptor. Each
 * direction first calls asJsonDecoder or asJsonEncoder, which reject a decoder or encoder from a
 * non-JSON format before any map work starts.
 */
package app.codec.json;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonElementSerializersKt;
import kotlinx.serialization.json.JsonObject;

public final class JsonObjectSerializer implements KSerializer {
    public static final JsonObjectSerializer INSTANCE = new JsonObjectSerializer();
    /**
     * This is the same shared descriptor object as JsonObjectDescriptor.INSTANCE, not a copy.
     */
    public static final JsonObjectDescriptor descriptor = JsonObjectDescriptor.INSTANCE;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The call serves only as a JSON-format check. Its return value is unused, and the map
        // serializer reads from the original decoder.
        JsonElementSerializersKt.asJsonDecoder(decoder);
        // The map is fully decoded first and only then wrapped in a JsonObject.
        Map map = (Map) BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE).deserialize(decoder);
        return new JsonObject(map);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A value that is not a JsonObject throws ClassCastException before anything is encoded.
        JsonObject jsonObject = (JsonObject) value;
        Intrinsics.checkNotNullParameter(jsonObject, "value");
        JsonElementSerializersKt.asJsonEncoder(encoder);
        // A JsonObject is itself a Map of String to JsonElement, so the map serializer writes its
        // entries directly without building another map.
        BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE).serialize(encoder, jsonObject);
    }
}
