/*
 * Zero-argument callback that starts a permission request with the fixed REQUIRED_PERMISSIONS
 * array through the held launcher. The launcher's result type is a map from String to Boolean.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import app.permission.AppPermission;

import f.k_2;

import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class RequestPermissionsAction extends Lambda implements ys.a_2 {
    public final k_2<AppPermission[], Map<String, Boolean>> launcher;

    @Override
    public final Object c() {
        BeaconActivity.Companion.getClass();
        // The same constant array is sent on every call, so repeated calls request the identical
        // set.
        this.launcher.a(BeaconActivity.REQUIRED_PERMISSIONS);
        return Unit.INSTANCE;
    }

    public RequestPermissionsAction(k_2<AppPermission[], Map<String, Boolean>> launcher) {
        super(0);
        this.launcher = launcher;
    }
}
