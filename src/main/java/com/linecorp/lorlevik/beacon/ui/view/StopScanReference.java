/*
 * Stop callback that BeaconListRoute hands to BeaconScanScreen. It does the same cancel-and-clear
 * as the start of StartScanReference, without launching anything.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.Job;

import viewmodel.BeaconViewModel;

/**
 * Bound to BeaconViewModel.stopScan. An existing job is cancelled, and scanJob is always left
 * null.
 */
public final class StopScanReference extends FunctionReferenceImpl implements Function0 {
    public StopScanReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        BeaconViewModel beaconViewModel = (BeaconViewModel) this.receiver;
        Job job = beaconViewModel.getScanJob();
        if (job != null) {
            // Passing null cancels the job with a default cancellation cause.
            job.cancel(null);
        }
        // Because scanJob is cleared even when no job existed, a later StartScanReference finds
        // nothing to cancel and launches directly.
        beaconViewModel.setScanJob(null);
        return Unit.INSTANCE;
    }
}
