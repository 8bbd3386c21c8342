/*
 * Immutable record of a library's package name, version, build id and build type.
 */
package tracer.internal;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryInfo {
    public final String packageName;
    public final String version;
    public final String buildId;
    public final String buildType;

    public LibraryInfo(String packageName, String version, String buildId, String buildType) {
        // Only packageName is checked, so a null here throws, while the other three fields may be
        // null.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.version = version;
        this.buildId = buildId;
        this.buildType = buildType;
    }
}
