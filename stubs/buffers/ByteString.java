// Stand-in for okio.ByteString under the readable name buffers.ByteString: a real okio.ByteString with
// its cached utf8 text as a field.
package buffers;

public final class ByteString extends okio.ByteString {
    public String utf8;

    public ByteString(byte[] data) {
        super(data);
    }
}
