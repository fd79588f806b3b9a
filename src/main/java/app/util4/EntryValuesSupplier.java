/*
 * Supplies BooleanMap's values collection: b() passes the true value and then the false value to
 * ak.a_2.o0 and returns the result.
 */
package app.util4;

import kotlin.jvm.internal.Lambda;

public final class EntryValuesSupplier extends Lambda implements at.a_2 {
    public final BooleanMap<Object> map;


    public EntryValuesSupplier(BooleanMap<Object> booleanMap) {
        super(0);
        this.map = booleanMap;
    }

    @Override
    public final Object b() {
        return ak.a_2.o0(new Object[]{this.map.trueValue, this.map.falseValue});
    }
}
