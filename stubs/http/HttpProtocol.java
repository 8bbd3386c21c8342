// Stand-in for okhttp3.Protocol under the readable name http.HttpProtocol (with its name as a field):
// each constant hands on to the real one.
package http;

import okhttp3.Protocol;

public enum HttpProtocol {
    HTTP_1_0(Protocol.HTTP_1_0),
    HTTP_1_1(Protocol.HTTP_1_1),
    SPDY_3(Protocol.SPDY_3),
    HTTP_2(Protocol.HTTP_2),
    H2_PRIOR_KNOWLEDGE(Protocol.H2_PRIOR_KNOWLEDGE),
    QUIC(Protocol.QUIC);

    public final String protocolName;

    HttpProtocol(Protocol protocol) {
        this.protocolName = protocol.toString();
    }
}
