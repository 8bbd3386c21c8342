// Stand-in for kotlinx.serialization.encoding.Encoder (minified name x9.t_2): wraps the real encoder;
// d() is beginStructure.
package x9;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public final class t_2 {
    public final Encoder delegate;

    public t_2(Encoder delegate) {
        this.delegate = delegate;
    }

    public u9.b_2 d(SerialDescriptor descriptor) {
        return new u9.b_2(delegate.beginStructure(descriptor));
    }
}
