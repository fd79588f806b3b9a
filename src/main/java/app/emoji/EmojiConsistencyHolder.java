/*
 * Exposes the platform emoji consistency set through the reflective reader.
 */
package app.emoji;

import java.util.Set;

public final class EmojiConsistencyHolder {
    public static Set<int[]> getConsistencySet() {
        return EmojiConsistencyReader.reflectConsistencySet();
    }
}
