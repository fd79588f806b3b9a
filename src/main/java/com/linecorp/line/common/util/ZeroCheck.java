/*
 * Reports whether an int equals zero, through one shared instance, because the constructor is
 * private.
 */
package com.linecorp.line.common.util;

public final class ZeroCheck {

    public static final ZeroCheck INSTANCE = new ZeroCheck();

    private ZeroCheck() {

    }

    public final boolean isZero(int i) {
        return i == 0;
    }
}
