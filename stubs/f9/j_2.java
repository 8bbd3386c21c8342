// Stand-in for kotlin.text.Regex (minified name f9.j_2): a is its native Pattern.
package f9;

import java.util.regex.Pattern;

import kotlin.text.Regex;

public final class j_2 {
    public final Pattern a;

    public j_2(String pattern) {
        this.a = new Regex(pattern).toPattern();
    }
}
