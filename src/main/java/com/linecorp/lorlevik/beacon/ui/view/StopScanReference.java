package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import bt.k_2;

import mt.u1_2;

import viewmodel.BeaconViewModel;

/**
 * Bound to BeaconViewModel.stopScan. An existing job gets b(null), and scanJob is always left
 * null.
 */
public final class StopScanReference extends k_2 implements at.a_2 {
    public StopScanReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object b() {
        BeaconViewModel beaconViewModel = (BeaconViewModel) this.Y;
        u1_2 job = beaconViewModel.scanJob;
        if (job != null) {
            job.b(null);
        }
        beaconViewModel.scanJob = null;
        return Unit.INSTANCE;
    }
}
