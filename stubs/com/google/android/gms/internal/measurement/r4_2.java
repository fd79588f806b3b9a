// Stand-in for Play measurement (Firebase Analytics' internals, not served).
package com.google.android.gms.internal.measurement;

/**
 * The type of Play measurement's settings store that s4_2.b holds (u4_2 is one).
 */
public interface r4_2 {
}
