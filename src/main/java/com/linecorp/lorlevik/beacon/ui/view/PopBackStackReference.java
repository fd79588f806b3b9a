/*
 * Function reference bound to a NavHostController. Invoking it pops the back stack and discards
 * the boolean that popBackStack returns, always yielding Unit. BeaconListRoute passes it as the
 * back callback.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PopBackStackReference extends FunctionReferenceImpl implements Function0 {
    public PopBackStackReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        ((NavHostController) this.receiver).popBackStack();
        return Unit.INSTANCE;
    }
}
