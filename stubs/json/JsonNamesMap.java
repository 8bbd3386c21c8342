// Stand-in for kotlinx.serialization.json.internal.JsonNamesMapKt (internal to the library):
// namingStrategy is the strategy a Json applies to the elements of a class descriptor.
package json;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;

public final class JsonNamesMap {

    public static JsonNamingStrategy namingStrategy(SerialDescriptor descriptor, Json json) {
        return descriptor.getKind() == StructureKind.CLASS.INSTANCE ? json.getConfiguration().getNamingStrategy() : null;
    }
}
