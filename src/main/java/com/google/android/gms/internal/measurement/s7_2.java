/*
 * A map entry view over another entry whose value holds a message kept in lazy form; keys pass
 * straight through, and setValue swaps in a new message.
 */
package com.google.android.gms.internal.measurement;

import java.util.Map;

public final class s7_2<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, t7_2> X;

    public s7_2() {
        throw null;
    }

    public s7_2(int i) {
    }

    @Override
    public final K getKey() {
        return this.X.getKey();
    }

    @Override
    public final Object getValue() {
        if (this.X.getValue() != null) {
            int ignored = t7_2.c;
            throw new NoSuchMethodError();
        }
        return null;
    }

    @Override
    public final Object setValue(Object obj) {
        // Only p8_2 values are accepted. The new message replaces value.a, b is cleared, and the
        // previous message is returned, which may be null.
        if (!(obj instanceof p8_2)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
        w7_2 value = this.X.getValue();
        p8_2 message = (p8_2) obj;
        p8_2 previous = value.a;
        value.b = null;
        value.a = message;
        return previous;
    }
}
