// Stand-in for kotlinx.serialization.descriptors.SerialKind.ENUM (minified name t9.g_2): its instance.
package t9;

import kotlinx.serialization.descriptors.SerialKind;

public final class g_2 {
    public static final SerialKind f = SerialKind.ENUM.INSTANCE;
}
