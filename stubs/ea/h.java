// Stand-in for OkHttp's byte-array RequestBody (minified name ea.h): a real RequestBody with the
// given content type that writes the first byteCount bytes. kind picks the body form in the
// original merged class; only the byte-array form is used.
package ea;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class h extends RequestBody {
    private final MediaType contentType;
    private final int byteCount;
    private final byte[] bytes;

    public h(MediaType contentType, int byteCount, byte[] bytes, int kind) {
        this.contentType = contentType;
        this.byteCount = byteCount;
        this.bytes = bytes;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return byteCount;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes, 0, byteCount);
    }
}
