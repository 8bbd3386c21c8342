// Stand-in for kotlinx.serialization.internal.LongSerializer under a wrong package: its instance.
package v9;

import kotlinx.serialization.KSerializer;

public final class LongSerializer {
    public static final KSerializer<Long> INSTANCE = kotlinx.serialization.internal.LongSerializer.INSTANCE;
}
