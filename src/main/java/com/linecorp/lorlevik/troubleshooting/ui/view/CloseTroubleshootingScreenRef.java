/*
 * Behaves like CloseTroubleshootingScreenAction: a bound, parameterless reference to
 * closeTroubleshootingScreen that finishes the receiving TroubleshootingActivity and returns Unit.
 * TroubleshootingScaffoldContent remembers one instance and passes it to BackHandler as the back
 * action.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

public final class CloseTroubleshootingScreenRef extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        TroubleshootingActivity troubleshootingActivity = (TroubleshootingActivity) this.receiver;
        TroubleshootingActivity.Companion companion = TroubleshootingActivity.Companion;
        troubleshootingActivity.finish();
        return Unit.INSTANCE;
    }

    public CloseTroubleshootingScreenRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
