// Stand-in for kotlin.text.MatcherMatchResult (minified name f9.i_2): a is the matcher, b the input.
package f9;

import java.util.regex.Matcher;

public final class i_2 {
    public final Matcher a;
    public final String b;

    public i_2(Matcher matcher, String input) {
        this.a = matcher;
        this.b = input;
    }
}
