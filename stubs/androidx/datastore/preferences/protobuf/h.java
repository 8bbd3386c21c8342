// Stand-in for androidx.datastore.preferences.protobuf.ByteString (minified name h; datastore is served
// only as an AAR): an immutable byte string, size and b (byteAt).
package androidx.datastore.preferences.protobuf;

public final class h {
    private final byte[] bytes;

    public h(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte b(int index) {
        return bytes[index];
    }
}
