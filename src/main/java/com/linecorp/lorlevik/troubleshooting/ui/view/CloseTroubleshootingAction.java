/*
 * Wraps TroubleshootingActivity's closeTroubleshootingScreen method as a no-argument callback;
 * calling x finishes the activity given to the constructor and returns Unit.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import android.app.Activity;

import kotlin.Unit;

import xr.j_2;

public final class CloseTroubleshootingAction extends j_2 implements wr.a_2 {
    public CloseTroubleshootingAction(TroubleshootingActivity troubleshootingActivity) {
        super(0, troubleshootingActivity, TroubleshootingActivity.class, "closeTroubleshootingScreen", "closeTroubleshootingScreen()V");
    }

    @Override
    public final Object x() {
        Activity activity = (TroubleshootingActivity) this.Y;
        activity.finish();
        return Unit.INSTANCE;
    }
}
