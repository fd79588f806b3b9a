package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import androidx.lifecycle.d1_2;

import app.function.l_2;

import bt.a_2;

import mt.u1_2;

import kotlin.coroutines.Continuation;

import viewmodel.BeaconViewModel;
import viewmodel.StartScanTask;

/**
 * Bound reference to BeaconViewModel.startScan.
 */
public final class StartScanReference extends a_2 implements l_2 {
    public StartScanReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object c(Object obj) {
        Continuation continuation = (Continuation) obj;
        BeaconViewModel beaconViewModel = (BeaconViewModel) this.X;
        u1_2 job = beaconViewModel.scanJob;
        // Any previous job gets b(null) and is dropped before a new one replaces it. This way
        // scanJob holds only the latest scan.
        if (job != null) {
            if (job != null) {
                job.b(null);
            }
            beaconViewModel.scanJob = null;
        }
        beaconViewModel.scanJob = mt.g_2.c(d1_2.a(beaconViewModel), null, null, new StartScanTask(beaconViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
