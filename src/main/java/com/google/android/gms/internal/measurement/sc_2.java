/*
 * Declares two parameterless boolean queries for implementers to answer.
 */
package com.google.android.gms.internal.measurement;

public interface sc_2 {
    boolean a();

    boolean b();
}
