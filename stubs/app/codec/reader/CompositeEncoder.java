// Stand-in for kotlinx.serialization.encoding.CompositeEncoder under a wrong package: wraps the real
// one. writeSelf runs the data class's write$Self$app_release, which the serialization plugin makes
// synthetic, so javac can't call it by name.
package app.codec.reader;

import java.lang.reflect.InvocationTargetException;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class CompositeEncoder {
    public final kotlinx.serialization.encoding.CompositeEncoder delegate;

    public CompositeEncoder(kotlinx.serialization.encoding.CompositeEncoder delegate) {
        this.delegate = delegate;
    }

    public void endStructure(SerialDescriptor descriptor) {
        delegate.endStructure(descriptor);
    }

    public void writeSelf(Object value, SerialDescriptor descriptor) {
        try {
            value.getClass().getMethod("write$Self$app_release", value.getClass(),
                    kotlinx.serialization.encoding.CompositeEncoder.class, SerialDescriptor.class).invoke(null, value, delegate, descriptor);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
