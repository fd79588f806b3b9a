// Stand-in for Firebase Remote Config's fetch handler (not served here): its table of fetch intervals
// and its fetch response, as color/space/CallbackDispatcher reads them.
package com.google.firebase.remoteconfig.internal;

public final class c_2 {
    public static final int[] j = new int[0];

    public static final class a_2 {
    }
}
