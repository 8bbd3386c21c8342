// Stand-in for kotlinx.serialization.encoding.Decoder (minified name u9.c_2): wraps the real decoder
// and hands each call on to it.
package u9;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public final class c_2 {
    public final Decoder delegate;

    public c_2(Decoder delegate) {
        this.delegate = delegate;
    }

    /** beginStructure */
    public a_2 u(SerialDescriptor descriptor) {
        return new a_2(delegate.beginStructure(descriptor));
    }
}
