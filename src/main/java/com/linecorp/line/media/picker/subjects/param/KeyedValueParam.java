/*
 * An immutable pair of an integer key and an untyped value, stored exactly as given.
 */
package com.linecorp.line.media.picker.subjects.param;

public final class KeyedValueParam {
    public final int key;
    public final Object value;

    public KeyedValueParam(int key, Object value) {
        this.key = key;
        this.value = value;
    }
}
