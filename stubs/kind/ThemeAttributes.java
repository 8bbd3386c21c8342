// Stand-in for com.google.android.material.resources.MaterialAttributes.resolve (Material is served
// only as an AAR): the theme's value of an attribute, or null when the theme has none.
package kind;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    public static TypedValue resolve(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }
}
