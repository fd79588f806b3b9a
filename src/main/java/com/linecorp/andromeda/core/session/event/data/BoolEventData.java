/*
 * Generic immutable event payload holding a single boolean value, which toString prints.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

@Keep
public class BoolEventData {

    @Keep
    public BoolEventData(boolean value) {
        this.value = value;
    }

    public final boolean value;

    @Override
    public String toString() {
        return "BoolEventData{" +
                "value=" + value +
                '}';
    }
}
