/*
 * Wraps a TroubleshootingActivity as a no-argument callback that finishes it;
 * TroubleshootingTopBarContent creates one as the close action passed to TroubleshootingScreen.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import android.app.Activity;

import app.base.FunctionReference;
import kotlin.Unit;
import app.functions.Callback;

/** Closes the troubleshooting activity. */
public final class CloseTroubleshootingFunctionRef extends FunctionReference
    implements
    Callback {
  /**
   * Passes the reference metadata unchanged to FunctionReference.
   */
  public CloseTroubleshootingFunctionRef(final int arity, final Object receiver, final Class owner,
      final java.lang.String name, final java.lang.String signature, final int flags) {
    super(arity, receiver, owner, name, signature, flags);
  }

  @Override
  public final java.lang.Object invoke() {
    // A receiver of any other type makes this cast throw ClassCastException.
    Activity activity = (TroubleshootingActivity) receiver;
    activity.finish();
    // Unit is returned only to satisfy the callback's Object result.
    return Unit.INSTANCE;
  }
}
