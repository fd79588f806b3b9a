/*
 * Zero-argument callback that finishes the BeaconActivity it was built with.
 * PermissionRequestRoute hands it to BeaconScanScreen.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {
    public final BeaconActivity activity;

    public FinishActivityAction(BeaconActivity beaconActivity) {
        super(0);
        this.activity = beaconActivity;
    }

    @Override
    public final Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
