// Stand-in for kotlinx.serialization.descriptors.SerialDescriptor under the name app.codec.reader's
// interfaces use for the descriptor they read by: no member of it is called.
package app.notify;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface NotificationSource extends SerialDescriptor {
}
