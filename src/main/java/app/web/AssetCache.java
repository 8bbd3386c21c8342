/*
 * Holds what an asset lookup needs: a fixed extension-to-MIME table, the ActionHandler the assets
 * come from, a concurrent key set named verified, and a bundle index built lazily. No lookup logic
 * runs here; other code reads these fields.
 */
package app.web;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.runtime.ActionHandler;
import app.work.DispatchCallable;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public final class AssetCache {
    // File extension to MIME type
    public static final Map<String, String> mimeTypes;
    public final ActionHandler assets;
    public final ConcurrentHashMap.KeySetView verified;
    public final kotlin.Lazy bundleIndex;

    static {
        // Thirteen pairs; keys are lowercase with no leading dot, and jpg and jpeg both map to
        // image/jpeg.
        Pair[] pairs = {new Pair("js", "application/javascript"), new Pair("css", "text/css"),
                new Pair("woff", "font/woff"), new Pair("woff2", "font/woff2"), new Pair("ttf", "font/ttf"),
                new Pair("otf", "font/otf"), new Pair("png", "image/png"), new Pair("jpg", "image/jpeg"),
                new Pair("jpeg", "image/jpeg"), new Pair("webp", "image/webp"), new Pair("avif", "image/avif"),
                new Pair("svg", "image/svg+xml"), new Pair("ico", "image/x-icon")};
        // LinkedHashMap keeps the pairs in the order listed, and mapCapacity(13) sizes it so the
        // thirteen entries fit without a rehash.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(13));
        MapsKt.putAll(linkedHashMap, pairs);
        mimeTypes = linkedHashMap;
    }

    public AssetCache(ActionHandler assets) {
        this.assets = assets;
        verified = ConcurrentHashMap.newKeySet();
        // The DispatchCallable of kind 2 is not run here; it runs on the first read of the value,
        // under the lock that Kotlin's default lazy mode uses.
        bundleIndex = kotlin.LazyKt.lazy(new DispatchCallable(2, this));
    }
}
