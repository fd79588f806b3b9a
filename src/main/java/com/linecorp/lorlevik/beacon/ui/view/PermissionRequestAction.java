/*
 * Kotlin Function0 object that, when invoked, passes BeaconActivity.requiredPermissions to method
 * a of the permission launcher captured at construction, then returns Unit.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import app.permission.PermissionType;

import e.k_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionRequestAction extends Lambda implements Function0 {
    public final k_2<PermissionType[], Map<String, Boolean>> launcher;

    public PermissionRequestAction(k_2<PermissionType[], Map<String, Boolean>> permissionLauncher) {
        super(0);
        this.launcher = permissionLauncher;
    }

    @Override
    public final Object invoke() {
        BeaconActivity.Companion.getClass();
        // The permission array is read from the BeaconActivity field each time invoke runs.
        this.launcher.a(BeaconActivity.requiredPermissions);
        return Unit.INSTANCE;
    }
}
