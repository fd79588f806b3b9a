/*
 * A function object bound to a DebugSettings instance. The superclass receives that receiver along
 * with the showDebugFragment name and signature. n casts its argument to NavController and returns
 * the result of showDebugFragment as a boxed Boolean.
 */
package com.linecorp.lorlevik.debug;

import androidx.navigation.NavController;

import k.g0.c.l_2;
import k.g0.d.k_2;
import kotlin.jvm.internal.Intrinsics;

final class ShowDebugFragmentFunction extends k_2 implements l_2 {
    ShowDebugFragmentFunction(DebugSettings receiver) {
        super(1, receiver, DebugSettings.class, "showDebugFragment", "showDebugFragment(Landroidx/navigation/NavController;)Z", 0);
    }

    @Override
    public Object n(Object navController) {
        // An argument that is not a NavController fails here with a ClassCastException.
        return invoke((NavController) navController);
    }

    public final boolean invoke(NavController p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return ((DebugSettings) this.U).showDebugFragment(p1);
    }
}
