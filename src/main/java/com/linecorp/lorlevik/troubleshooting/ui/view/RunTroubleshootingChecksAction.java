/*
 * Packages the start of a TroubleshootingCoroutine for one activity as a no-argument callback, so
 * invoking it launches the checks and returns at once without waiting for them.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import com.google.android.gms.internal.measurement.c1_2;

import app.base.LambdaBase;
import kotlin.Unit;
import app.coroutines.CoroutineLauncher;
import app.functions.Callback;

/** Starts the diagnostics coroutine on activity scope. */
public final class RunTroubleshootingChecksAction extends LambdaBase implements
    Callback {
  public final TroubleshootingActivity activity;

  public RunTroubleshootingChecksAction(final TroubleshootingActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final java.lang.Object invoke() {
    // Each invocation builds a new TroubleshootingCoroutine, so repeated calls start separate
    // runs; the scope comes from c1_2.d on the activity.
    CoroutineLauncher.launch(
        c1_2.d(this.activity), null, null,
        new TroubleshootingCoroutine(this.activity, null), 3);
    return Unit.INSTANCE;
  }

}
