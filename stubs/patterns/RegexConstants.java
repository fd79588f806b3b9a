// Stand-in for Firebase Remote Config's parameter handler constants (not served here): the values a
// parameter reads as true (app/emoji/TaskRunnable's kind 6 loads it).
package patterns;

import java.util.regex.Pattern;

public final class RegexConstants {
    public static final Pattern pattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private RegexConstants() {
    }
}
