/*
 * Nav-graph destination for the permission step. Each composition renders BeaconScanScreen with a
 * new PermissionLauncherAction around the stored launcher, the stored modifier, and a new
 * FinishActivityAction for the activity. The launcher, modifier and activity are captured once in
 * the constructor and reused on every recomposition, while the two callback objects are rebuilt
 * each time.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;

import app.beacon.BeaconScanScreenKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import permissions.PermissionType;

public final class PermissionRequestRoute extends Lambda<Unit> implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final Modifier modifier;
    public final ActivityResultLauncher<PermissionType[]> permissionLauncher;
    public final BeaconActivity activity;

    public PermissionRequestRoute(Modifier modifier, ActivityResultLauncher<PermissionType[]> permissionLauncher, BeaconActivity beaconActivity) {
        super(4);
        this.modifier = modifier;
        this.permissionLauncher = permissionLauncher;
        this.activity = beaconActivity;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // These checks throw if the scope or the entry is null, before anything is rendered.
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        BeaconScanScreenKt.BeaconScanScreen(new PermissionLauncherAction(this.permissionLauncher), this.modifier, new FinishActivityAction(this.activity), composer, 0, 0);
        return Unit.INSTANCE;
    }
}
