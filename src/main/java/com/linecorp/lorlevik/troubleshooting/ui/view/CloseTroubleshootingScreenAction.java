package com.linecorp.lorlevik.troubleshooting.ui.view;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

/**
 * Function reference to closeTroubleshootingScreen. Invoking it finishes the activity it was built
 * for.
 */
public final class CloseTroubleshootingScreenAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        TroubleshootingActivity troubleshootingActivity = (TroubleshootingActivity) this.receiver;
        TroubleshootingActivity.Companion companion = TroubleshootingActivity.Companion;
        troubleshootingActivity.finish();
        return Unit.INSTANCE;
    }

    public CloseTroubleshootingScreenAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
