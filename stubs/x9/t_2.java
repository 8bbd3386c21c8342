// Stand-in for kotlinx.serialization.encoding.Encoder (minified name x9.t_2): wraps the real encoder,
// which the serializers hand on to.
package x9;

import kotlinx.serialization.encoding.Encoder;

public final class t_2 {
    public final Encoder delegate;

    public t_2(Encoder delegate) {
        this.delegate = delegate;
    }
}
