package com.linecorp.lorlevik.beacon.ui.view;

import app.permission.AppPermission;

import f.k_2;

import java.util.Map;

import kotlin.Unit;

import zs.m_2;

public final class RequestPermissionsAction extends m_2 implements ys.a_2 {
    public final k_2<AppPermission[], Map<String, Boolean>> launcher;

    @Override
    public final Object c() {
        BeaconActivity.Companion.getClass();
        this.launcher.a(BeaconActivity.REQUIRED_PERMISSIONS);
        return Unit.INSTANCE;
    }

    public RequestPermissionsAction(k_2<AppPermission[], Map<String, Boolean>> launcher) {
        super(0);
        this.launcher = launcher;
    }
}
