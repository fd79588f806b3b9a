/*
 * Builds random strings from the 62 letters and digits, drawing each character with one shared
 * SecureRandom.
 */
package app.json;

import kotlin.jvm.internal.Intrinsics;

import java.security.SecureRandom;

public final class RandomStrings {
    public static final String ALPHANUMERIC;
    public static final SecureRandom secureRandom;

    public static String randomAlphanumeric(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            SecureRandom random = secureRandom;
            String chars = ALPHANUMERIC;
            // nextInt(62) picks an index uniformly, so each character is equally likely; a length
            // of 0 or less returns an empty string.
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static {
        String lowercase = charRange('a', 'z');
        String uppercase = charRange('A', 'Z');
        String digits = charRange('0', '9');
        // Lowercase, then uppercase, then digits: 26 + 26 + 10 = 62 characters.
        ALPHANUMERIC = Intrinsics.stringPlus(Intrinsics.stringPlus(lowercase, uppercase), digits);
        secureRandom = new SecureRandom();
    }

    public static String charRange(char first, char last) {
        StringBuilder sb = new StringBuilder();
        // Both ends are included; first greater than last gives an empty string.
        for (char c = first; c <= last; c = (char) (c + 1)) {
            sb.append(c);
        }
        return sb.toString();
    }
}
