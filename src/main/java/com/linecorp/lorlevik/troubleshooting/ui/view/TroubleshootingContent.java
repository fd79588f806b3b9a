/*
 * Composable body shown by TroubleshootingActivity: unless the composer reports it can skip, it
 * draws TroubleshootingScreen with a close action that finishes this activity.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import i0.j_2;

import kotlin.Unit;

import app.troubleshooting.view.TroubleshootingScreenKt;

import wr.p_2;

import xr.l_2;

public final class TroubleshootingContent extends l_2 implements p_2 {
    public final TroubleshootingActivity activity;

    public TroubleshootingContent(TroubleshootingActivity troubleshootingActivity) {
        super(2);
        this.activity = troubleshootingActivity;
    }

    @Override
    public final Object q0(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        // Skip when the composer reports nothing changed
        if ((((Number) obj2).intValue() & 11) == 2 && composer.q()) {
            composer.t();
        } else {
            // A new close action is made on every pass, each bound to the same stored activity.
            TroubleshootingScreenKt.TroubleshootingScreen(null, new CloseTroubleshootingAction(this.activity), composer, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
