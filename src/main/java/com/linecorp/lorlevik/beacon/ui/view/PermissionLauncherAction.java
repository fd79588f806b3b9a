package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import bt.o_2;

import f.k_2;

import java.util.Map;

import permissions.AppPermission;

/**
 * Launches the permission request with requiredPermissions, whose contents depend on the API level
 * as set in BeaconActivity.
 */
public final class PermissionLauncherAction extends o_2 implements at.a_2 {
    public final k_2<AppPermission[], Map<String, Boolean>> permissionLauncher;

    public PermissionLauncherAction(k_2<AppPermission[], Map<String, Boolean>> permissionLauncher) {
        super(0);
        this.permissionLauncher = permissionLauncher;
    }

    @Override
    public final Object b() {
        AppPermission[] permissions = BeaconActivity.requiredPermissions;
        this.permissionLauncher.a(permissions);
        return Unit.INSTANCE;
    }
}
