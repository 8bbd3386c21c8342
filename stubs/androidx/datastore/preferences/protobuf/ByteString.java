// Stand-in for androidx.datastore.preferences.protobuf.ByteString (datastore is served only as an
// AAR): an immutable byte string, its size and byteAt.
package androidx.datastore.preferences.protobuf;

public final class ByteString {
    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(byte[] bytes) {
        return new ByteString(bytes.clone());
    }

    public int size() {
        return bytes.length;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }
}
