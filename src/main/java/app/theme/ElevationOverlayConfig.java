/*
 * Reads Material theme attributes from a context once, at construction, into immutable fields.
 * These cover whether the elevation overlay is enabled, the overlay and accent colors, the surface
 * color, and the display density.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

import ru.evverix.miq.R;

public final class ElevationOverlayConfig {
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int elevationOverlayAccentColor;
    public final int surfaceColor;
    public final float displayDensity;
    /**
     * Math.round(5.1) rounds to 5, so this is 5.
     */
    public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1d);

    public ElevationOverlayConfig(Context context) {
        TypedValue elevationOverlayEnabledTypedValue =
            MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // True only when the attribute resolves, has boolean type and nonzero data. A missing or
        // non-boolean attribute gives false.
        boolean elevationOverlayEnabled =
            elevationOverlayEnabledTypedValue != null
                && elevationOverlayEnabledTypedValue.type == TypedValue.TYPE_INT_BOOLEAN
                && elevationOverlayEnabledTypedValue.data != 0;
        TypedValue elevationOverlayColorTypedValue =
            MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
        // A color attribute that does not resolve falls back to 0, which as an ARGB int is fully
        // transparent.
        int elevationOverlayColor = elevationOverlayColorTypedValue != null ? elevationOverlayColorTypedValue.data : 0;
        TypedValue elevationOverlayAccentColorTypedValue =
            MaterialAttributes.resolve(context, R.attr.elevationOverlayAccentColor);
        int elevationOverlayAccentColor =
            elevationOverlayAccentColorTypedValue != null ? elevationOverlayAccentColorTypedValue.data : 0;
        TypedValue surfaceColorTypedValue = MaterialAttributes.resolve(context, R.attr.colorSurface);
        int surfaceColor = surfaceColorTypedValue != null ? surfaceColorTypedValue.data : 0;
        // The display's scale factor. At 2.0, one dp is two pixels.
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.elevationOverlayEnabled = elevationOverlayEnabled;
        this.elevationOverlayColor = elevationOverlayColor;
        this.elevationOverlayAccentColor = elevationOverlayAccentColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }
}
