package com.linecorp.lorlevik.troubleshooting.ui.view;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

/**
 * Same behaviour as CloseTroubleshootingScreenAction, but this one is handed to the scaffold
 * content rather than the screen lambda.
 */
public final class CloseTroubleshootingScreenRef extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        TroubleshootingActivity troubleshootingActivity = (TroubleshootingActivity) this.receiver;
        TroubleshootingActivity.Companion companion = TroubleshootingActivity.Companion;
        troubleshootingActivity.finish();
        return Unit.INSTANCE;
    }

    public CloseTroubleshootingScreenRef(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
