// Stand-in for kotlinx.serialization.internal.LinkedHashMapClassDesc (minified name v9.d0; the real
// class is final): wraps the real descriptor and hands each call on to it.
package v9;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.LinkedHashMapClassDesc;

public final class d0 {
    private final SerialDescriptor descriptor;

    public d0(SerialDescriptor keyDescriptor, SerialDescriptor valueDescriptor) {
        this.descriptor = new LinkedHashMapClassDesc(keyDescriptor, valueDescriptor);
    }

    /** getElementIndex */
    public int a(String name) {
        return descriptor.getElementIndex(name);
    }

    /** getElementAnnotations */
    public List i(int index) {
        return descriptor.getElementAnnotations(index);
    }

    /** getElementDescriptor */
    public SerialDescriptor j(int index) {
        return descriptor.getElementDescriptor(index);
    }

    /** isElementOptional */
    public boolean k(int index) {
        return descriptor.isElementOptional(index);
    }
}
