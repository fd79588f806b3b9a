/*
 * Declares one boolean getter and one void method, both taking no arguments.
 */
package com.google.android.gms.internal.measurement;

public interface tc_2 {
    boolean b();

    void a();
}
