// Stand-in for the VK push SDK's holder of the system trust manager (AAR only).
package security;

import javax.net.ssl.X509TrustManager;

public final class TrustManagerHolder {
    public final X509TrustManager systemTrustManager;

    public TrustManagerHolder(X509TrustManager systemTrustManager) {
        this.systemTrustManager = systemTrustManager;
    }
}
