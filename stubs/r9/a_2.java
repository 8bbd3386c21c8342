// Stand-in for kotlinx.serialization.KSerializer (minified name r9.a_2): its members d/b/c are
// getDescriptor/deserialize/serialize, and the real interface's methods hand on to them, so a
// serializer written against this name works with the real Json.
package r9;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface a_2 extends KSerializer<Object> {

    SerialDescriptor d();

    Object b(u9.c_2 decoder);

    void c(x9.t_2 encoder, Object value);

    @Override
    default SerialDescriptor getDescriptor() {
        return d();
    }

    @Override
    default Object deserialize(Decoder decoder) {
        return b(new u9.c_2(decoder));
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        c(new x9.t_2(encoder), value);
    }

    /** A real serializer under this name: every call hands on to it. */
    class Real implements a_2 {
        public final KSerializer serializer;

        public Real(KSerializer serializer) {
            this.serializer = serializer;
        }

        @Override
        public SerialDescriptor d() {
            return serializer.getDescriptor();
        }

        @Override
        public Object b(u9.c_2 decoder) {
            return serializer.deserialize(decoder.delegate);
        }

        @Override
        public void c(x9.t_2 encoder, Object value) {
            serializer.serialize(encoder.delegate, value);
        }
    }
}
