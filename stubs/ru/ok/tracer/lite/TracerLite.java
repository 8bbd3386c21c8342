// Stand-in for the OK tracer's ru.ok.tracer.lite.TracerLite (no jar served): a library's package name
// and its manifest, loaded once.
package ru.ok.tracer.lite;

import kotlin.Lazy;
import kotlin.LazyKt;
import tracer.internal.LibraryInfoProvider;

public final class TracerLite {
    private final String libraryPackageName;
    private final Lazy manifest;

    public TracerLite(String libraryPackageName) {
        this.libraryPackageName = libraryPackageName;
        this.manifest = LazyKt.lazy(new LibraryInfoProvider(this, 1));
    }

    public String getLibraryPackageName() {
        return libraryPackageName;
    }

    public Object getManifest() {
        return manifest.getValue();
    }
}
