/*
 * Starts a beacon scan on the receiver view model and keeps the launched job in its pendingJob
 * field. Any job already stored is first given b(null) and the field is cleared. The field
 * therefore holds at most one job from this path.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.coroutines.Continuation;
import androidx.lifecycle.ViewModelKt;

import app.beacon.BeaconViewModel;
import app.beacon.ScanCoroutine;

import kotlin.Unit;

import kt.s1_2;

public final class StartScanFunction extends zs.a_2 implements ys.l_2 {
    public StartScanFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object b(Object object) {
        Continuation continuation = (Continuation) object;
        BeaconViewModel viewModel = (BeaconViewModel) this.X;
        s1_2 pendingJob = viewModel.pendingJob;
        // Handles the previous job before replacing it, so two scan jobs stored here cannot
        // overlap in the field.
        if (pendingJob != null) {
            if (pendingJob != null) {
                pendingJob.b(null);
            }
            viewModel.pendingJob = null;
        }
        // The new job runs a ScanCoroutine in the view model's viewModelScope, which is cancelled
        // when the ViewModel is cleared.
        viewModel.pendingJob = kt.g_2.k(ViewModelKt.getViewModelScope(viewModel), null, null, new ScanCoroutine(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
