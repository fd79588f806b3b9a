// Stand-in for ExoPlayer's MediaCodecUtil internals (private in the served 2.19.1): a the pattern of a
// codec profile string, f_2 the score a decoder gets for a format, b_2 a failed decoder query.
package v8;

import java.util.regex.Pattern;

public final class q_2 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    public interface f_2 {
        int e(Object value);
    }

    public static final class b_2 extends Exception {
        public b_2(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
