/*
 * Holds a zero default constant and per-instance flags; loading the class also initializes
 * NetworkConstants.
 */
package com.linecorp.uts.android;

import network.NetworkConstants;

public final class UtsOptions
{
    public static final int DEFAULT_VALUE;
    public final boolean ready;
    public transient boolean enabled = true;

    static {
        DEFAULT_VALUE = 0;
        // NetworkConstants 정적 초기화를 위해 읽음
        int mode = NetworkConstants.MODE;
    }

    {
        // Instance initializers run before any constructor body, so every instance starts with
        // ready true.
        this.ready = true;
    }
}
