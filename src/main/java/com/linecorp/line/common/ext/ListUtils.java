/*
 * Returns the element after t, wrapping last to first; a t not in the list yields the first
 * element.
 */
package com.linecorp.line.common.ext;

import java.util.List;

public final class ListUtils {
    public static final <T> T getNextElement(List<? extends T> list, T t) {
        int indexOf = list.indexOf(t) + 1;
        if (indexOf == list.size()) {
            indexOf = 0;
        }
        return list.get(indexOf);
    }
}
