/*
 * Lambda that either builds a LibraryInfo from a TracerLite instance or loads that library's
 * manifest by its package name.
 */
package tracer.internal;

import android.util.Log;

import manifest.LibraryManifestLoader;

import ru.ok.tracer.lite.TracerLite;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LibraryInfoProvider extends Lambda implements Function0 {
    public final int kind;

    public final TracerLite tracer;

    public LibraryInfoProvider(TracerLite tracerLite, int kind) {
        super(0);
        this.kind = kind;
        this.tracer = tracerLite;
    }

    // Kind 0 builds the library info, any other kind loads the library manifest.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TracerLite tracerLite = this.tracer;
                // Version, build id and build type get fixed literals only when the tracer has a
                // manifest; without one, version is "NA" and the other two are null.
                return new LibraryInfo(tracerLite.getLibraryPackageName(), tracerLite.getManifest() != null ? "7.6.1" : "NA", tracerLite.getManifest() != null ? "5e41ace0-e748-11f1-bca5-fd04850a9543" : null, tracerLite.getManifest() != null ? "release" : null);
            default:
                Object manifest;
                TracerLite tracer = this.tracer;
                try {
                    // Any exception while loading is logged and becomes a null result, so callers
                    // get null instead of an exception.
                    manifest = LibraryManifestLoader.loadManifest(tracer.getLibraryPackageName());
                } catch (Exception e) {
                    Log.e("Tracer", "Could not find manifest for library " + tracer.getLibraryPackageName());
                    manifest = null;
                }
                return manifest;
        }
    }
}
