// Stand-in for kotlinx.serialization.UnknownFieldException (minified name r9.e_2; the real class
// is final): a SerializationException with the real class's message.
package r9;

import kotlinx.serialization.SerializationException;

public class e_2 extends SerializationException {

    public e_2(int index) {
        super("An unknown field for index " + index);
    }

    public e_2(String message) {
        super(message);
    }
}
