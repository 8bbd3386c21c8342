// Stand-in for kotlinx.serialization.internal.BooleanSerializer under a wrong package: its instance.
package v9;

import kotlinx.serialization.KSerializer;

public final class BooleanSerializer {
    public static final KSerializer<Boolean> INSTANCE = kotlinx.serialization.internal.BooleanSerializer.INSTANCE;
}
