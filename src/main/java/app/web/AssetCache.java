package app.web;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.runtime.ActionHandler;
import app.work.DispatchCallable;
import app.work.v_2;

import kotlin.collections.MapsKt;

public final class AssetCache {
    // File extension to MIME type
    public static final Map<String, String> mimeTypes;
    public final ActionHandler assets;
    public final ConcurrentHashMap.KeySetView pending;
    public final kotlin.Lazy loader;

    static {
        // Keys are extensions without the dot. jpg and jpeg both map to image/jpeg.
        j8.g_2[] pairs = {new j8.g_2("js", "application/javascript"), new j8.g_2("css", "text/css"),
                new j8.g_2("woff", "font/woff"), new j8.g_2("woff2", "font/woff2"), new j8.g_2("ttf", "font/ttf"),
                new j8.g_2("otf", "font/otf"), new j8.g_2("png", "image/png"), new j8.g_2("jpg", "image/jpeg"),
                new j8.g_2("jpeg", "image/jpeg"), new j8.g_2("webp", "image/webp"), new j8.g_2("avif", "image/avif"),
                new j8.g_2("svg", "image/svg+xml"), new j8.g_2("ico", "image/x-icon")};
        // 13 matches the number of pairs above. LinkedHashMap keeps insertion order.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(13));
        v_2.H(linkedHashMap, pairs);
        mimeTypes = linkedHashMap;
    }

    public AssetCache(ActionHandler assets) {
        this.assets = assets;
        // A concurrent key set, so it can be updated from several threads without outside locking.
        pending = ConcurrentHashMap.newKeySet();
        loader = kotlin.LazyKt.lazy(new DispatchCallable(2, this));
    }
}
