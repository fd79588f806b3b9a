/*
 * Renders the troubleshooting top bar as a two-argument composable lambda taking a composer and
 * change flags. It either skips work, or obtains a close callback bound to the activity from the
 * composer's remembered slot inside a replaceable group and hands it to TroubleshootingScreen.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import kotlin.Unit;
import app.functions.Callback;
import kotlin.jvm.functions.Function2;
import app.base.LambdaBase;
import app.troubleshooting.TroubleshootingScreenKt;
import snapshot.state.MuxerWrapper;

/** Top bar content of the troubleshooting scaffold, wired to close the activity. */
public final class TroubleshootingTopBarContent extends LambdaBase implements
    Function2 {
  public final TroubleshootingActivity activity;

  public TroubleshootingTopBarContent(final TroubleshootingActivity activity) {
    super(2);
    this.activity = activity;
  }

  /**
   * Compose lambda body for TroubleshootingTopBarContent.
   */
  @Override
  public final java.lang.Object invoke(final java.lang.Object composerObj,
      final java.lang.Object changedFlags) {
    final MuxerWrapper composer = (MuxerWrapper) composerObj;
    final int changed = ((Number) changedFlags).intValue();
    // Skips only when the flags masked with 11 equal 2 and the composer is skipping; for example
    // changed=6 gives 6&11=2, while changed=3 gives 3 and forces the body to run.
    if ((changed & 11) == 2 && composer.isSkipping()) {
      composer.skipToGroupEnd();
    } else {
      // The start here must stay paired with endReplaceableGroup below.
      composer.startReplaceableGroup(244241278);
      final boolean changed$iv = composer.changed(this.activity);
      Object it$iv = composer.rememberedValue();
      // A new callback is made only when the activity changed or nothing was remembered yet, so
      // recompositions reuse one instance.
      if (changed$iv || it$iv == MuxerWrapper.MuxerListener.EMPTY) {
        it$iv = new com.linecorp.lorlevik.troubleshooting.ui.view.CloseTroubleshootingFunctionRef(0,
            this.activity, TroubleshootingActivity.class,
            "closeTroubleshootingScreen", "closeTroubleshootingScreen()V", 0);
        composer.updateRememberedValue(it$iv);
      }
      composer.endReplaceableGroup();
      TroubleshootingScreenKt.TroubleshootingScreen(null,
          (Callback) it$iv, composer, 0, 1);
    }
    return Unit.INSTANCE;
  }

}
