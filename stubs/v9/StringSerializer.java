// Stand-in for kotlinx.serialization.internal.StringSerializer under a wrong package: its instance.
package v9;

import kotlinx.serialization.KSerializer;

public final class StringSerializer {
    public static final KSerializer<String> INSTANCE = kotlinx.serialization.internal.StringSerializer.INSTANCE;
}
