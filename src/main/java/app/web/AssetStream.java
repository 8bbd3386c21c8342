/*
 * Carries an opened asset stream together with its MIME type and byte length, with value-style
 * equals, hashCode and toString over the three fields. The stream must be non-null; mime may be
 * null.
 */
package app.web;

import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

public final class AssetStream {

    public final String mime;
    public final long bytes;
    public final InputStream stream;

    public AssetStream(String mime, long bytes, InputStream stream) {
        Intrinsics.checkNotNullParameter(stream, "stream");
        this.mime = mime;
        this.bytes = bytes;
        this.stream = stream;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AssetStream)) return false;
        AssetStream assetStream = (AssetStream) other;
        if (!Intrinsics.areEqual(this.mime, assetStream.mime)) return false;
        if (this.bytes != assetStream.bytes) return false;
        // InputStream does not override equals, so two instances match only when they hold the
        // very same stream object, unless a subclass defines its own equality.
        return Intrinsics.areEqual(this.stream, assetStream.stream);
    }

    @Override
    public final int hashCode() {
        int h = (this.mime == null ? 0 : this.mime.hashCode()) * 31;
        int h1 = (Long.hashCode(this.bytes) + h) * 31;
        return this.stream.hashCode() + h1;
    }

    @Override
    public final String toString() {
        return "AssetStream(mime=" + this.mime + ", bytes=" + this.bytes + ", stream=" + this.stream + ')';
    }
}
