/*
 * A no-argument Kotlin function object bound to one TroubleshootingActivity; invoke builds an
 * APP_NOTIFICATION_SETTINGS intent for that activity's package, starts it from the activity and
 * returns Unit.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import android.content.Intent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Opens the device's notification settings of this app, the action of the device notification row.
 */
public final class NavigateBackAction extends Lambda implements Function0 {
    public final TroubleshootingActivity activity;

    public NavigateBackAction(TroubleshootingActivity troubleshootingActivity) {
        // The 0 passed up is the arity, matching Function0's invoke, which takes no arguments.
        super(0);
        this.activity = troubleshootingActivity;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", this.activity.getPackageName());
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
