/*
 * Session extension stub: both boolean calls return false for any pointer and string, and O0
 * ignores its pointer and value.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

public final class NoOpSessionExtensionJni extends s_2 {

    public NoOpSessionExtensionJni() {
        super(0);
    }

    @Override
    public final boolean A0(long ptr) {
        return false;
    }

    @Override
    public final void O0(long ptr, int value) { }

    @Override
    public final boolean X0(long ptr, String value) {
        return false;
    }

}
