/*
 * Supplies a BooleanMap's entry set: b() wraps the true and false values in two ImmutableEntry
 * objects, passes them to ak.a_2.y0 with true first, and returns the result.
 */
package app.util4;

import kotlin.jvm.internal.Lambda;

public final class BooleanMapEntriesSupplier extends Lambda implements at.a_2 {
    public final BooleanMap<Object> map;


    public BooleanMapEntriesSupplier(BooleanMap<Object> booleanMap) {
        super(0);
        this.map = booleanMap;
    }

    @Override
    public final Object b() {
        return ak.a_2.y0(new BooleanMap.ImmutableEntry[]{new BooleanMap.ImmutableEntry<>(this.map.trueValue, true), new BooleanMap.ImmutableEntry<>(this.map.falseValue, false)});
    }
}
