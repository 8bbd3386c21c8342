// Stand-in for kotlinx.serialization.encoding.CompositeEncoder (minified name u9.b_2): a() is
// endStructure.
package u9;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class b_2 extends app.codec.reader.CompositeEncoder {

    public b_2(CompositeEncoder delegate) {
        super(delegate);
    }

    public void a(SerialDescriptor descriptor) {
        endStructure(descriptor);
    }
}
