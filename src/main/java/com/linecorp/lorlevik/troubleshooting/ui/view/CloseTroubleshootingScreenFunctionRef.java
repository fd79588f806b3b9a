/*
 * Wraps a TroubleshootingActivity as a no-argument callback whose invocation finishes that
 * activity.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import android.app.Activity;

import app.base.FunctionReference;
import kotlin.Unit;
import app.functions.Callback;

public final class CloseTroubleshootingScreenFunctionRef extends FunctionReference
    implements
    Callback {
  public CloseTroubleshootingScreenFunctionRef(final int arity, final Object receiver, final Class owner,
      final java.lang.String name, final java.lang.String signature, final int flags) {
    super(arity, receiver, owner, name, signature, flags);
  }

  @Override
  public final java.lang.Object invoke() {
    // The cast throws ClassCastException if the receiver is not a TroubleshootingActivity.
    Activity activity = (TroubleshootingActivity) receiver;
    activity.finish();
    // The Unit result carries no information.
    return Unit.INSTANCE;
  }
}
