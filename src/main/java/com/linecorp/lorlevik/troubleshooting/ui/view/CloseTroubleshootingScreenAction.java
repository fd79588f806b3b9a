/*
 * Bound, parameterless function reference to the activity's closeTroubleshootingScreen, created in
 * TroubleshootingScreenContent with the TroubleshootingActivity as receiver. Invoking it calls
 * finish on that activity and returns Unit.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

public final class CloseTroubleshootingScreenAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        TroubleshootingActivity troubleshootingActivity = (TroubleshootingActivity) this.receiver;
        TroubleshootingActivity.Companion companion = TroubleshootingActivity.Companion;
        troubleshootingActivity.finish();
        return Unit.INSTANCE;
    }

    /**
     * Built with arity 0 and the activity as receiver; the name and signature strings only
     * describe the referenced method.
     */
    public CloseTroubleshootingScreenAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
