// Stand-in for kotlinx.serialization.descriptors.StructureKind.MAP (minified name t9.h): its instance.
package t9;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

public final class h {
    public static final SerialKind g = StructureKind.MAP.INSTANCE;
}
