/*
 * Composable route body for the beacon scan screen. On each call it reads the view model's current
 * events and state. It then hands them to the screen together with start, stop and back callbacks.
 * The start and stop callbacks are bound to the same view model, and the back callback is bound to
 * the held navigator.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import java.util.List;

import app.beacon.BeaconViewModel;
import app.beaconui.BeaconScanScreenKt;
import app.state.BeaconScreenState;

import k0.j_2;

import kotlin.Unit;

import p4.s_2;

import w.l_2;

import ys.r_2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class BeaconRouteContent extends Lambda implements r_2 {
    public final s_2 navigator;
    public final BeaconViewModel viewModel;

    @Override
    public final Object l(Object o1, Object o2, Object o3, Object o4) {
        l_2 scope = (l_2) o1;
        androidx.navigation.d_2 entry = (androidx.navigation.d_2) o2;
        j_2 composer = (j_2) o3;
        ((Number) o4).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        BeaconViewModel model = this.viewModel;
        // Builds the event list passed to the screen from the view model's beaconEvents.
        List list = ls.s_2.n0(model.beaconEvents.c0);
        // The state is read once per call, so the screen receives a snapshot rather than the
        // holder itself.
        BeaconScreenState value = (BeaconScreenState) model.beaconState.getValue();
        BeaconViewModel receiver = this.viewModel;
        // The start and stop wrappers both use this same view model as receiver, so they share its
        // pendingJob field.
        StartScanFunction startScan = new StartScanFunction(1, receiver, BeaconViewModel.class, "startScan", "startScan()V", 4);
        StopScanFunction stopScan = new StopScanFunction(0, receiver, BeaconViewModel.class, "stopScan", "stopScan()V", 0);
        s_2 navController = this.navigator;
        // The fifth screen argument is passed as null. The trailing numbers are handed through
        // unchanged.
        BeaconScanScreenKt.BeaconScanScreen(list, value, startScan, stopScan, null, new PopBackStackFunction(0, navController, s_2.class, "popBackStack", "popBackStack()Z", 8), composer, 520,
                16);
        return Unit.INSTANCE;
    }

    public BeaconRouteContent(BeaconViewModel viewModel, s_2 navigator) {
        super(4);
        this.viewModel = viewModel;
        this.navigator = navigator;
    }
}
