/*
 * Immutable value describing one asset: its name, byte size, SHA-256 text and MIME type, with
 * equality, hashing and a readable form over all four fields. The asset name must be non-null,
 * while sha256 and mime may be null.
 */
package app.web;

import app.util.StringHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class AssetInfo {

    public final String asset;
    public final long bytes;
    public final String sha256;
    public final String mime;

    public AssetInfo(String asset, long bytes, String sha256, String mime) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        this.asset = asset;
        this.bytes = bytes;
        this.sha256 = sha256;
        this.mime = mime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AssetInfo)) return false;
        AssetInfo assetInfo = (AssetInfo) other;
        // areEqual treats two nulls as equal, which matters for the nullable sha256 and mime
        // fields compared below.
        if (!Intrinsics.areEqual(this.asset, assetInfo.asset)) return false;
        if (this.bytes != assetInfo.bytes) return false;
        if (!Intrinsics.areEqual(this.sha256, assetInfo.sha256)) return false;
        return Intrinsics.areEqual(this.mime, assetInfo.mime);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain over asset, bytes, sha256 and mime in that order, matching
        // the fields equals compares. A null mime adds 0, so equal objects always hash equally.
        int h = this.asset.hashCode() * 31;
        int h1 = (Long.hashCode(this.bytes) + h) * 31;
        h = StringHelpers.hashStep(this.sha256, h1, 31);
        return (this.mime == null ? 0 : this.mime.hashCode()) + h;
    }

    @Override
    public final String toString() {
        return "Asset(asset=" + this.asset + ", bytes=" + this.bytes + ", sha256=" + this.sha256 + ", mime=" + this.mime + ')';
    }
}
