// Stand-in for kotlin.text.MatcherMatchResult, which the Kotlin stdlib keeps private: the matcher of one
// match and the input it searched.
package text;

import java.util.regex.Matcher;

public final class MatcherMatchResult {
    public final Matcher matcher;
    public final String input;

    public MatcherMatchResult(Matcher matcher, String input) {
        this.matcher = matcher;
        this.input = input;
    }
}
