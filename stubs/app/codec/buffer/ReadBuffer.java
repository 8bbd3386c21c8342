// Stand-in for kotlinx.serialization.descriptors.SerialDescriptor under the name app.codec.reader's
// FieldReader uses for the primitive reads: no member of it is called.
package app.codec.buffer;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ReadBuffer extends SerialDescriptor {
}
