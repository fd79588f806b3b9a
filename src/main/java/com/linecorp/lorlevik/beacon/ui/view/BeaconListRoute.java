/*
 * Nav-graph destination that shows the beacon list. Each time it composes, it reads the view
 * model's scanned beacons and current UI state and renders BeaconScreens.BeaconScanScreen with
 * them. The start and stop callbacks are function references bound to the view model. The back
 * callback pops navController's back stack.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.beacon.BeaconScreens;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import line.beacon.ScanErrorCode;

import viewmodel.BeaconViewModel;

public final class BeaconListRoute extends Lambda<Unit> implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final BeaconViewModel viewModel;
    public final NavHostController navController;

    public BeaconListRoute(BeaconViewModel beaconViewModel, NavHostController navController) {
        super(4);
        this.viewModel = beaconViewModel;
        this.navController = navController;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // Both checks throw before anything is read if the scope or the back stack entry is null.
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        BeaconViewModel beaconViewModel = this.viewModel;
        // toList turns the scannedBeacons contents into the list passed to the screen on this
        // call.
        List beacons = CollectionsKt.toList(beaconViewModel.getScannedBeacons());
        // The state is read as a plain value on each composition, typed ScanErrorCode.
        ScanErrorCode scanState = beaconViewModel.getUiState().getValue();
        BeaconViewModel beaconViewModel2 = this.viewModel;
        NavHostController navController = this.navController;
        // StartScanReference cancels any running scan before it launches a new one.
        // StopScanReference cancels the scan and clears scanJob. PopBackStackReference returns to
        // the previous destination.
        BeaconScreens.BeaconScanScreen(beacons, scanState, new StartScanReference(1, beaconViewModel2, BeaconViewModel.class, "startScan", "startScan()V", 4), new StopScanReference(0, beaconViewModel2, BeaconViewModel.class, "stopScan", "stopScan()V", 0), null, new PopBackStackReference(0, navController, NavHostController.class, "popBackStack", "popBackStack()Z", 8), composer, 520, 16);
        return Unit.INSTANCE;
    }
}
