/*
 * Holds the troubleshooting source and the state of which troubleshooting screen is shown.
 */
package com.linecorp.lorlevik.troubleshooting.ui.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.t0_2;

import app.media.b_2;

import troubleshoot.TroubleshootingSource;

import kotlin.jvm.internal.Intrinsics;

public final class TroubleshootingStartViewModel extends t0_2 {
    public final TroubleshootingSource repository;
    public final ParcelableSnapshotMutableState screenState;

    public TroubleshootingStartViewModel(TroubleshootingSource troubleshootingRepository) {
        Intrinsics.checkNotNullParameter(troubleshootingRepository, "troubleshootingRepository");
        this.repository = troubleshootingRepository;
        // The screen state starts at the StartScreen singleton, whose route is start_screen; the
        // repository is only stored here.
        this.screenState = b_2.w0(TroubleshootingScreen.StartScreen.INSTANCE);
    }
}
