/*
 * Holds state for a beacon screen: the injected BeaconScanner, a snapshot state seeded by
 * MediaUtils.createPolicyState(null), and an initially empty snapshot list named eventChannel.
 */
package com.linecorp.lorlevik.beacon.ui.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

import app.media.MediaUtils;

import kotlinx.coroutines.Job;

import r0.SnapshotStateList;

import app.beacon.BeaconScanner;

public final class BeaconViewModel extends ViewModel {
    /**
     * Starts null; the constructor never assigns it.
     */
    public Job collectJob;
    public final BeaconScanner beaconRepository;
    public final ParcelableSnapshotMutableState state;
    public final SnapshotStateList eventChannel;

    public BeaconViewModel(BeaconScanner beaconRepository) {
        super();
        this.beaconRepository = beaconRepository;
        state = MediaUtils.createPolicyState(null);
        eventChannel = new SnapshotStateList<>();
    }
}
