// Stand-in for kotlinx.serialization.internal.GeneratedSerializer under a wrong package: the real
// interface, whose serialize hands on to the one taking x9.t_2.
package v9;

import kotlinx.serialization.encoding.Encoder;

public interface GeneratedSerializer extends kotlinx.serialization.internal.GeneratedSerializer<Object> {

    void serialize(x9.t_2 encoder, Object value);

    @Override
    default void serialize(Encoder encoder, Object value) {
        serialize(new x9.t_2(encoder), value);
    }
}
