// Stand-in for kotlinx.serialization.internal.IntSerializer under a wrong package: its instance.
package v9;

import kotlinx.serialization.KSerializer;

public final class IntSerializer {
    public static final KSerializer<Integer> INSTANCE = kotlinx.serialization.internal.IntSerializer.INSTANCE;
}
