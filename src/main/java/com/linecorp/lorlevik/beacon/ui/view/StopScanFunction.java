/*
 * Stops a beacon scan on the receiver view model by calling b(null) on any stored pendingJob and
 * clearing the field.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import app.beacon.BeaconViewModel;

import kotlin.Unit;

import kt.s1_2;

import zs.k_2;

public final class StopScanFunction extends k_2 implements ys.a_2 {
    public StopScanFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object c() {
        BeaconViewModel viewModel = (BeaconViewModel) this.Y;
        s1_2 pendingJob = viewModel.pendingJob;
        if (pendingJob != null) {
            pendingJob.b(null);
        }
        // The field is set to null even when no job was stored, so a later start always sees an
        // empty slot.
        viewModel.pendingJob = null;
        return Unit.INSTANCE;
    }
}
