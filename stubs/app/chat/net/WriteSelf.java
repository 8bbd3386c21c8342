// Stand-in for the static write$Self$app_release that the serialization plugin adds to each
// @Serializable data class: the plugin makes it synthetic, so javac can't call it by name, and
// invoke runs it by reflection.
package app.chat.net;

import java.lang.reflect.InvocationTargetException;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class WriteSelf {

    public static void invoke(Object value, CompositeEncoder output, SerialDescriptor descriptor) {
        try {
            value.getClass().getMethod("write$Self$app_release", value.getClass(),
                    CompositeEncoder.class, SerialDescriptor.class).invoke(null, value, output, descriptor);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
