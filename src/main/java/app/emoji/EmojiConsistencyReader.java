/*
 * Fetches the platform's emoji consistency set by reflection and falls back to an empty set
 * whenever it cannot.
 */
package app.emoji;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class EmojiConsistencyReader {
    @SuppressLint({"BanUncheckedReflection"})
    public static Set<int[]> reflectConsistencySet() {
        try {
            // invoke(null) suits a static method; a missing class or method throws and lands in
            // the catch below.
            Object invoke = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null);
            if (invoke == null) {
                return Collections.emptySet();
            }
            Set consistSet = (Set) invoke;
            Iterator it = consistSet.iterator();
            while (it.hasNext()) {
                // A single element that is not an int[] empties the whole result, so callers can
                // treat every element as an int[].
                if (!(it.next() instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return consistSet;
        } catch (Throwable th) {
            return Collections.emptySet();
        }
    }
}
