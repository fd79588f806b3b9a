/*
 * Lifecycle observer that lets the call screen appear over the lock screen. On create, if the
 * keyguard is locked, it adds the window flags and records that it did so; on destroy, it clears
 * them only in that case.
 */
package com.linecorp.lorlevik.voip.ui.call;

import android.app.Activity;
import android.app.KeyguardManager;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class ScreenLockController implements LifecycleObserver {
    public static final Companion Companion = new Companion();
    // FLAG_SHOW_WHEN_LOCKED | FLAG_TURN_SCREEN_ON | FLAG_KEEP_SCREEN_ON
    private static final int WINDOW_FLAGS = 2621568;
    private final Activity activity;
    /**
     * Set only when the flags were added, so destroy never clears flags that this controller
     * didn't set.
     */
    private boolean overlayActive;


    public ScreenLockController(Activity activity) {
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void showActivityOverLockScreen() {
        KeyguardManager systemService = activity.getSystemService(KeyguardManager.class);

        // A missing KeyguardManager or an unlocked device leaves the window unchanged and
        // overlayActive false.
        if (systemService == null) {
            return;
        }
        if (!systemService.isKeyguardLocked()) {
            return;
        }

        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(WINDOW_FLAGS);
        }
        overlayActive = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void showWindowKeyguardIfNeeded() {
        if (!overlayActive) {
            return;
        }
        overlayActive = false;
        Window window = activity.getWindow();
        if (window != null) {
            window.clearFlags(WINDOW_FLAGS);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
