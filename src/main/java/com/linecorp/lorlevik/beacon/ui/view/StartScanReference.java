/*
 * Function reference bound to BeaconViewModel.startScan. Invoking it cancels and clears any scan
 * job still held, then launches StartScanTask in the view model's scope and stores the new Job as
 * scanJob.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import viewmodel.BeaconViewModel;
import viewmodel.StartScanTask;

public final class StartScanReference extends FunctionReferenceImpl implements Function1 {
    public StartScanReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object continuation) {
        BeaconViewModel beaconViewModel = (BeaconViewModel) this.receiver;
        Job job = beaconViewModel.getScanJob();
        // Any previous job is cancelled and dropped before a new one replaces it. This way
        // scanJob holds only the latest scan.
        if (job != null) {
            // Clearing the job to null before the launch means that scanJob never points at a
            // cancelled job during the switch.
            if (job != null) {
                job.cancel(null);
            }
            beaconViewModel.setScanJob(null);
        }
        // The coroutine runs in viewModelScope, so it is also cancelled when the view model is
        // cleared. CoroutineStart.DEFAULT schedules it right away.
        beaconViewModel.setScanJob(BuildersKt.launch(ViewModelKt.getViewModelScope(beaconViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartScanTask(beaconViewModel, null)));
        return Unit.INSTANCE;
    }
}
