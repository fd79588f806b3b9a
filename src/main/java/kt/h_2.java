package kt;

import java.util.List;

import kotlin.text.Regex;

/**
 * Kotlin's Regex under the name the callers use.
 */
public final class h_2 {
    public final Regex regex;

    public h_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** split(input) with no limit */
    public final List<String> d(CharSequence input) {
        return regex.split(input, 0);
    }
}
