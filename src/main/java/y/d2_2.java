/*
 * Builds once, at class load, a map from nine q1_2 keys to float values: three keys get 1.0, one
 * gets 0.01, three get 0.5 and two get 0.1. The pairs are created in key order and placed in the
 * array in that same order. a holds whatever ns.c0_2.i0 builds from the array.
 */
package y;

import java.util.Map;

public final class d2_2 {

    public static final Map<o1_2<?, ?>, Float> a;

    static {
        ms.g_2[] pairs = new ms.g_2[9];
        Float one = 1.0F;
        pairs[0] = new ms.g_2<>(q1_2.b_4, one);
        pairs[1] = new ms.g_2<>(q1_2.h_3, one);
        // the int reads below only trigger class initialization
        int firstLoad = l2.k_2.c;
        pairs[2] = new ms.g_2<>(q1_2.g_4, one);
        pairs[3] = new ms.g_2<>(q1_2.a_5, 0.01F);
        ms.g_2 fifth = new ms.g_2<>(q1_2.i_4, 0.5F);
        int secondLoad = c1.f_2.d;
        ms.g_2 sixth = new ms.g_2<>(q1_2.e_4, 0.5F);
        int thirdLoad = c1.c_2.e;
        ms.g_2 seventh = new ms.g_2<>(q1_2.f_4, 0.5F);
        ms.g_2 eighth = new ms.g_2<>(q1_2.c_5, 0.1F);
        int fourthLoad = l2.g_2.c;
        ms.g_2 ninth = new ms.g_2<>(q1_2.d_4, 0.1F);
        // The last five pairs go into slots 4 to 8 only after all of them, and the interleaved
        // class loads, are done.
        pairs[4] = fifth;
        pairs[5] = sixth;
        pairs[6] = seventh;
        pairs[7] = eighth;
        pairs[8] = ninth;
        a = ns.c0_2.i0(pairs);
    }
}
