/*
 * Adapts a Supplier to DisposableEffectResult: onDispose calls the supplier's get() and ignores
 * whatever it returns.
 */
package app.beacon;

import app.function.Supplier;

import l0.DisposableEffectResult;

public final class DisposableAction implements DisposableEffectResult {
    public final Supplier action;

    public DisposableAction(Supplier action) {
        this.action = action;
    }

    @Override
    public final void onDispose() {
        this.action.get();
    }
}
