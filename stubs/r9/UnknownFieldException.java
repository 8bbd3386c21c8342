// Stand-in for kotlinx.serialization.UnknownFieldException under a wrong package (the real class is
// final): a SerializationException with the real class's message.
package r9;

public class UnknownFieldException extends kotlinx.serialization.SerializationException {

    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }
}
