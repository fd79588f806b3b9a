package com.linecorp.line.debug;

import android.content.Context;

import k.g0.d.m_2;

public final class DebugFlags {
    /**
     * Always returns false; the context does not affect the result.
     */
    public static final boolean isEnabled(Context context) {
        m_2.f(context, "context");
        return false;
    }
}
