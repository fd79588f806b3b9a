package com.linecorp.lorlevik.voip.pip;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;
import com.linecorp.lorlevik.voip.ui.call.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/**
 * Leaving the answered call's screen without the overlay permission: Back routes to the overlay
 * settings instead of the floating window, no window is asked of PipService, and the call screen
 * closes once the settings screen returns.
 */
@RunWith(RobolectricTestRunner.class)
public class PipWithoutOverlayPermissionTest {
    @Test
    public void backWithoutOverlayPermissionOpensTheSettingsAndShowsNoWindow() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(false);
        // The call rings on the lock screen: Back asks the keyguard away with no callback, which
        // the host's keyguard refuses only when unlocked.
        shadowOf(calls.app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        Notification incoming = calls.answerPushedCall();
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup();
        CallActivity activity = screen.get();
        waitFor(() -> activity.isCurrentDestination(R.id.ongoingVoiceCallFragment));

        activity.getOnBackPressedDispatcher().onBackPressed();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.getData());
        screen.pause().stop();
        for (Intent started; (started = shadowOf(calls.app).getNextStartedService()) != null; ) {
            assertNotEquals("com.linecorp.lorlevik.voip.ACTION_SHOW_PIP", started.getAction());
        }

        // The settings screen's result reaches the call screen as it comes back.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        screen.start();
        assertTrue(activity.isFinishing());
    }
}
