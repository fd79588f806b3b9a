/*
 * Holds a shared l0_2 built with m3_2.a and NullSupplier as its default, plus a key lookup that
 * tolerates nulls.
 */
package app.selection;

import java.util.Map;

import l0.l0_2;
import l0.m3_2;

public final class SelectionMapsKt {
    public static final l0_2 selectionCache = new l0_2<>(m3_2.a, NullSupplier.INSTANCE);

    /**
     * Returns false when the state, its map or the key is missing. The primitive key is boxed to
     * Long for the map lookup.
     */
    public static final boolean containsKey(SelectionState selectionState, long key) {
        Map<Long, d_2> selectionMap;
        return (selectionState == null || (selectionMap = selectionState.getSelectionMap()) == null || !selectionMap.containsKey(Long.valueOf(key))) ? false : true;
    }
}
