/*
 * Device bridge stub: the two setters discard their int and String, the boolean queries answer
 * false and the int queries answer 0, whatever was set before.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

public final class NoOpDeviceJni extends s_2 {

    public NoOpDeviceJni() {
        super(0);
    }

    @Override
    public final void B0(int value) { }

    @Override
    public final void C0(String value) { }

    @Override
    public final boolean f0() {
        return false;
    }

    @Override
    public final boolean g0() {
        return false;
    }

    @Override
    public final int i0() {
        return 0;
    }

    @Override
    public final int w0() {
        return 0;
    }

}
