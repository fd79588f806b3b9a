package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import bt.o_2;

/**
 * Finishes the beacon activity when the scan screen asks to exit.
 */
public final class FinishActivityAction extends o_2 implements at.a_2 {
    public final BeaconActivity activity;

    public FinishActivityAction(BeaconActivity beaconActivity) {
        super(0);
        this.activity = beaconActivity;
    }

    @Override
    public final Object b() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
