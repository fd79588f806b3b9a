/*
 * Zero-argument callback that launches the stored ActivityResultLauncher with
 * BeaconActivity.requiredPermissions. That array depends on the SDK level read when BeaconActivity
 * loaded. PermissionRequestRoute hands this callback to BeaconScanScreen.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import permissions.PermissionType;

public final class PermissionLauncherAction extends Lambda<Unit> implements Function0<Unit> {
    public final ActivityResultLauncher<PermissionType[]> permissionLauncher;

    public PermissionLauncherAction(ActivityResultLauncher<PermissionType[]> permissionLauncher) {
        super(0);
        this.permissionLauncher = permissionLauncher;
    }

    @Override
    public final Unit invoke() {
        PermissionType[] permissions = BeaconActivity.requiredPermissions;
        this.permissionLauncher.launch(permissions);
        return Unit.INSTANCE;
    }
}
