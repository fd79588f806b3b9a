/*
 * Global layout listener that, after every layout pass of the observed tree, asks the control
 * view's auto-hide handler to re-check whether the controls should hide.
 */
package com.linecorp.line.player.ui.fullscreen;

import android.view.ViewTreeObserver;

public final class ControlLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PlayerControlView controlView;

    public ControlLayoutListener(PlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onGlobalLayout() {
        controlView.autoHideHandler.hideControls();
    }
}
