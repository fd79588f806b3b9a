package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import app.function.q_2;

import bt.n_2;
import bt.o_2;

import c0.e0_2;

import l0.j_2;

import viewmodel.BeaconViewModel;

public final class BeaconScreenContent extends o_2 implements q_2 {
    public final BeaconActivity activity;

    public BeaconScreenContent(BeaconActivity beaconActivity) {
        super(3);
        this.activity = beaconActivity;
    }

    @Override
    public final Object h(Object obj, Object obj2, Object obj3) {
        e0_2 padding = (e0_2) obj;
        j_2 composer = (j_2) obj2;
        int intValue = ((Number) obj3).intValue();
        n_2.f(padding, "padding");
        // When no flag for padding was passed in, 4 marks it as changed and 2 as unchanged.
        if ((intValue & 14) == 0) {
            intValue |= composer.F(padding) ? 4 : 2;
        }
        // Mask 91 equal to 18 means padding is unchanged, so with composer.q() the body is
        // skipped.
        if ((intValue & 91) == 18 && composer.q()) {
            composer.u();
        } else {
            BeaconActivity.Companion companion = BeaconActivity.Companion;
            // The beacon screen is laid out inside the scaffold padding.
            BeaconScreenKt.BeaconScreen((BeaconViewModel) this.activity.viewModel.getValue(), androidx.compose.foundation.layout.e_2.c(x0.f_2.a_2.b, padding), composer, 8, 0);
        }
        return Unit.INSTANCE;
    }
}
