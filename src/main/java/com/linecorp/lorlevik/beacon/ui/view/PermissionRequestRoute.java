package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import androidx.navigation.NavBackStackEntry;

import app.function.r_2;

import app.beacon.BeaconScanScreenKt;

import bt.n_2;
import bt.o_2;

import f.k_2;

import java.util.Map;

import l0.j_2;

import permissions.AppPermission;

import app.animation2.l_2;

/**
 * Navigation destination showing BeaconScanScreen with a permission-request action and an exit
 * action that finishes the activity.
 */
public final class PermissionRequestRoute extends o_2 implements r_2 {
    public final x0.f_2 modifier;
    public final k_2<AppPermission[], Map<String, Boolean>> permissionLauncher;
    public final BeaconActivity activity;

    public PermissionRequestRoute(x0.f_2 modifier, k_2<AppPermission[], Map<String, Boolean>> permissionLauncher, BeaconActivity beaconActivity) {
        super(4);
        this.modifier = modifier;
        this.permissionLauncher = permissionLauncher;
        this.activity = beaconActivity;
    }

    @Override
    public final Object n(Object obj, Object obj2, Object obj3, Object obj4) {
        l_2 scope = (l_2) obj;
        NavBackStackEntry entry = (NavBackStackEntry) obj2;
        j_2 composer = (j_2) obj3;
        ((Number) obj4).intValue();
        n_2.f(scope, "$this$composable");
        n_2.f(entry, "it");
        // New action objects are created on each call.
        BeaconScanScreenKt.BeaconScanScreen(new PermissionLauncherAction(this.permissionLauncher), this.modifier, new FinishActivityAction(this.activity), composer, 0, 0);
        return Unit.INSTANCE;
    }
}
