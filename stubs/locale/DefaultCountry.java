// Stand-in for the RuStore push SDK's default country lookup (AAR only): the default locale's country.
package locale;

import java.util.Locale;

public final class DefaultCountry {
    private DefaultCountry() {
    }

    public static String current() {
        return Locale.getDefault().getCountry();
    }
}
