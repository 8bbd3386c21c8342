// Stand-in for kotlinx.serialization.descriptors.SerialDescriptor under the readable name
// descriptors.NotificationSource: hands on to a real descriptor.
package descriptors;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class NotificationSource {
    public final SerialDescriptor descriptor;

    public NotificationSource(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public String nameAt(int index) {
        return descriptor.getElementName(index);
    }

    public NotificationSource childAt(int index) {
        return new NotificationSource(descriptor.getElementDescriptor(index));
    }

    public String getName() {
        return descriptor.getSerialName();
    }
}
