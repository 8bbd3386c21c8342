// Stand-in for kotlinx.serialization.json.JsonElementSerializer under a wrong package: its instance.
package serialization.json;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;

public final class JsonElementSerializer {
    public static final KSerializer<JsonElement> INSTANCE = kotlinx.serialization.json.JsonElementSerializer.INSTANCE;
}
