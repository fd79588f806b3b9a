/*
 * Composable route body that shows the welcome screen. It passes the navigation controller along
 * with two callbacks: one requests the permissions through the held launcher, and one finishes the
 * activity.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import app.beaconui.WelcomeScreenKt;
import app.permission.AppPermission;

import f.k_2;

import java.util.Map;

import k0.j_2;

import kotlin.Unit;

import w.l_2;

import ys.r_2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class BeaconNavContent extends Lambda implements r_2 {
    public final k_2<AppPermission[], Map<String, Boolean>> launcher;
    public final w0.f_2 navController;
    public final BeaconActivity activity;

    @Override
    public final Object l(Object o1, Object o2, Object o3, Object o4) {
        l_2 scope = (l_2) o1;
        androidx.navigation.d_2 entry = (androidx.navigation.d_2) o2;
        j_2 composer = (j_2) o3;
        ((Number) o4).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // Fresh callback wrappers are built on every call, each capturing the fields set in the
        // constructor.
        WelcomeScreenKt.WelcomeScreen(new RequestPermissionsAction(this.launcher), this.navController, new FinishActivityAction(this.activity), composer, 0, 0);
        return Unit.INSTANCE;
    }

    public BeaconNavContent(w0.f_2 navController, k_2<AppPermission[], Map<String, Boolean>> launcher, BeaconActivity activity) {
        // Arity 4 matches the four parameters that l receives.
        super(4);
        this.navController = navController;
        this.launcher = launcher;
        this.activity = activity;
    }
}
