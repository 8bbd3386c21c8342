// Stand-in for androidx.webkit's WebMessageCompat (androidx.webkit is not served as a jar): a
// message from the page, a string or an array buffer.
package messages;

public final class WebMessage {
    public final int type;
    private final String data;
    public final byte[] arrayBuffer;

    public WebMessage(int type, String data) {
        this.type = type;
        this.data = data;
        this.arrayBuffer = null;
    }

    public WebMessage(byte[] arrayBuffer) {
        this.type = 1;
        this.data = null;
        this.arrayBuffer = arrayBuffer;
    }

    /* Only a string message has data. */
    public String getData() {
        return data;
    }
}
