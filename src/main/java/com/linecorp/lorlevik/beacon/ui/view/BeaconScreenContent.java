/*
 * Scaffold body for BeaconActivity. Given the Scaffold's inner padding, it renders BeaconScreen
 * with the activity's BeaconViewModel and a Modifier padded by that padding. It does this unless
 * Compose reports the input unchanged and allows skipping.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewmodel.BeaconViewModel;

public final class BeaconScreenContent extends Lambda<Unit> implements Function3<PaddingValues, Composer, Integer, Unit> {
    public final BeaconActivity activity;

    public BeaconScreenContent(BeaconActivity beaconActivity) {
        super(3);
        this.activity = beaconActivity;
    }

    @Override
    public final Unit invoke(PaddingValues padding, Composer composer, Integer changed) {
        int intValue = changed;
        Intrinsics.checkNotNullParameter(padding, "padding");
        // When the low bits say nothing about padding, composer.changed decides the value: 4 if
        // padding differs from the last call, 2 if it is the same. For example, changed 16 with
        // the same padding becomes 18 and may skip, while a new padding gives 20, and 20 & 91 is
        // 16, so the body runs.
        if ((intValue & 14) == 0) {
            intValue |= composer.changed(padding) ? 4 : 2;
        }
        // Mask 91 equal to 18 means padding is unchanged, so with getSkipping() the body is
        // skipped.
        if ((intValue & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BeaconActivity.Companion companion = BeaconActivity.Companion;
            // getValue returns the view model that onCreate already created.
            BeaconScreenKt.BeaconScreen((BeaconViewModel) this.activity.viewModel.getValue(), PaddingKt.padding(Modifier.Companion, padding), composer, 8, 0);
        }
        return Unit.INSTANCE;
    }
}
