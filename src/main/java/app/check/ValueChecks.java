/*
 * Provides one static check that a collection has no elements, so callers need no separate null
 * test.
 */
package app.check;

import java.util.Collection;

public final class ValueChecks {
    private ValueChecks() {
    }

    /** Null counts as empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
