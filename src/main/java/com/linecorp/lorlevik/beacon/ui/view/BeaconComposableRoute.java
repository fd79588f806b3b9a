/*
 * Kotlin Function4 object that supplies the body of the beacon scan navigation destination. invoke
 * casts its four arguments and checks the first two for null. It then passes BeaconScanScreen the
 * view model's current state, start and stop scan callbacks bound to the view model, and a back
 * callback bound to the navigation controller.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import beacon.model.BeaconScanState;
import beacon.screen.BeaconScanScreenKt;

import com.linecorp.lorlevik.beacon.ui.viewmodel.BeaconViewModel;

import d4.s_2;

import i0.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import u.k_2;

public final class BeaconComposableRoute extends Lambda implements Function4 {
    public final BeaconViewModel viewModel;
    public final s_2 navController;

    public BeaconComposableRoute(BeaconViewModel beaconViewModel, s_2 navController) {
        super(4);
        this.viewModel = beaconViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        k_2 scope = (k_2) obj;
        androidx.navigation.d_2 backStackEntry = (androidx.navigation.d_2) obj2;
        j_2 composer = (j_2) obj3;
        ((Number) obj4).intValue();
        // Each check throws if its argument is null, so a missing scope or back stack entry fails
        // before the screen is built.
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(backStackEntry, "it");
        BeaconViewModel beaconViewModel = this.viewModel;
        // state.getValue() is read on every invocation, so each call passes the state current at
        // that moment; the fifth argument is always null.
        BeaconScanScreenKt.BeaconScanScreen(jr.r_2.S0(beaconViewModel.eventChannel.c0), (BeaconScanState) beaconViewModel.state.getValue(), new StartScanFunction(beaconViewModel), new StopScanFunction(beaconViewModel), null, new PopBackStackFunction(this.navController), composer, 520, 16);
        return Unit.INSTANCE;
    }
}
