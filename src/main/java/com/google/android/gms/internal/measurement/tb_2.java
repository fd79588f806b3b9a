/*
 * Declares two boolean getters and one void method, none taking arguments.
 */
package com.google.android.gms.internal.measurement;

public interface tb_2 {
    boolean b();

    boolean c();

    void a();
}
