/*
 * Serializable base for key classes; the single-argument constructor passes false as the composite
 * flag.
 */
package app.store;

import java.io.Serializable;

public class BaseKey implements Serializable {
    public BaseKey(byte typeId) {
        this(typeId, false);
    }

    public BaseKey(byte typeId, boolean isComposite) {
    }
}
