/*
 * Supplies BooleanMap's key set: b() returns ak.a_2.y0 applied to TRUE then FALSE, and BooleanMap
 * uses one shared INSTANCE for every map.
 */
package app.util4;

import kotlin.jvm.internal.Lambda;

public final class BooleanValuesSupplier extends Lambda implements at.a_2 {

    public static final BooleanValuesSupplier INSTANCE = new BooleanValuesSupplier(0);

    public BooleanValuesSupplier(int i) {
        super(i);
    }

    @Override
    public final Object b() {
        return ak.a_2.y0(new Boolean[]{Boolean.TRUE, Boolean.FALSE});
    }
}
