// Stand-in for androidx.webkit.WebMessageCompat (androidx.webkit is not served as a jar): a message
// from the page, a string or an array buffer.
package androidx.webkit;

public final class WebMessageCompat {
    private final int mType;
    private final String mString;
    private final byte[] mArrayBuffer;

    public WebMessageCompat(int type, String data) {
        this.mType = type;
        this.mString = data;
        this.mArrayBuffer = null;
    }

    public WebMessageCompat(byte[] arrayBuffer) {
        this.mType = 1;
        this.mString = null;
        this.mArrayBuffer = arrayBuffer;
    }

    /* Only a string message has data. */
    public String getData() {
        return mString;
    }
}
