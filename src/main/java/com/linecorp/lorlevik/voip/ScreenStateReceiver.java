/*
 * Handles the screen and user-present broadcasts listed in the shared filter by asking
 * PowerManager whether the device is interactive, whatever the action. If interactive, it calls
 * the session's onScreenInteractive. Otherwise it stores the session-open state into
 * savedSessionOpen, if none is stored yet, and switches the camera off through the hold handler.
 * The receiver keeps no state of its own; the saved value lives on the session.
 */
package com.linecorp.lorlevik.voip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import call.session.CallHoldHandler;

import app.voip.session.LorleVikCallSession;

public final class ScreenStateReceiver extends BroadcastReceiver {
    public static final ScreenStateReceiver.Companion Companion = new ScreenStateReceiver.Companion();
    public static final IntentFilter filter = new IntentFilter();
    public final LorleVikCallSession callManager;

    public ScreenStateReceiver(LorleVikCallSession callManager) {
        super();
        this.callManager = callManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Without a context the power service cannot be looked up, so the broadcast is ignored.
        if(context == null) {
            return;
        }

        PowerManager powerManager;
        lookup: {
            // If no PowerManager is returned, the screen is treated as not interactive and the
            // camera is switched off.
            Object systemService = context.getSystemService("power");
            if(systemService instanceof PowerManager) {
                powerManager = (PowerManager)systemService;
                break lookup;
            }

            powerManager = null;
        }

        LorleVikCallSession session = this.callManager;
        if(powerManager != null && powerManager.isInteractive()) {
            session.onScreenInteractive();
        } else {
            // Keep the first saved state, then switch the camera off while the screen is not interactive
            CallHoldHandler holdHandler = session.getCallHoldHandler(null, null);
            Boolean savedState = session.savedSessionOpen;
            // Example: on the first non-interactive broadcast with the session open, true is
            // stored. Later non-interactive broadcasts leave it unchanged, whatever isSessionOpen
            // then returns.
            session.savedSessionOpen = savedState == null? Boolean.valueOf(holdHandler.isSessionOpen()) : savedState;
            holdHandler.setCameraState(false);
        }

    }

    static {
        // Filled once, when the class loads.
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
    }

    public static final class Companion {
    }
}
