package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import androidx.navigation.NavBackStackEntry;

import app.function.r_2;

import app.beacon.BeaconScreens;

import bt.n_2;
import bt.o_2;

import java.util.List;

import l0.j_2;

import ns.s_2;

import q4.t_2;

import scan.BeaconScanState;

import viewmodel.BeaconViewModel;

import app.animation2.l_2;

/**
 * Navigation destination listing the scanned beacons, with start, stop and back callbacks.
 */
public final class BeaconListRoute extends o_2 implements r_2 {
    public final BeaconViewModel viewModel;
    public final t_2 navController;

    public BeaconListRoute(BeaconViewModel beaconViewModel, t_2 navController) {
        super(4);
        this.viewModel = beaconViewModel;
        this.navController = navController;
    }

    @Override
    public final Object n(Object obj, Object obj2, Object obj3, Object obj4) {
        l_2 scope = (l_2) obj;
        NavBackStackEntry entry = (NavBackStackEntry) obj2;
        j_2 composer = (j_2) obj3;
        ((Number) obj4).intValue();
        n_2.f(scope, "$this$composable");
        n_2.f(entry, "it");
        BeaconViewModel beaconViewModel = this.viewModel;
        // s_2.z1 turns the scannedBeacons contents into the list passed to the screen on this
        // call.
        List beacons = s_2.z1(beaconViewModel.scannedBeacons.a0);
        // uiState is read once here, so the screen gets the value current at this call.
        BeaconScanState scanState = (BeaconScanState) beaconViewModel.uiState.getValue();
        BeaconViewModel beaconViewModel2 = this.viewModel;
        t_2 navController = this.navController;
        // Back pops the nav back stack rather than finishing the activity, unlike the permission
        // route.
        BeaconScreens.BeaconScanScreen(beacons, scanState, new StartScanReference(1, beaconViewModel2, BeaconViewModel.class, "startScan", "startScan()V", 4), new StopScanReference(0, beaconViewModel2, BeaconViewModel.class, "stopScan", "stopScan()V", 0), null, new PopBackStackReference(0, navController, t_2.class, "popBackStack", "popBackStack()Z", 8), composer, 520, 16);
        return Unit.INSTANCE;
    }
}
