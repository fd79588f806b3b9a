/*
 * Checks the floating call window path. With overlay drawing allowed, stopping the call screen of
 * an answered voice call must start PipService with the show action. A click on the view that
 * service adds must then end the call and make the service stop itself. Because started services
 * are only recorded, the test drains the recorded starts, keeps the last one aimed at PipService,
 * and runs it by hand.
 */
package com.linecorp.lorlevik.voip.pip;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import app.voip.session.LorleVikCallSession;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;
import com.linecorp.lorlevik.voip.ui.call.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * Leaving the call screen of an answered call, with the overlay permission, shows the floating call
 * window through PipService; a tap on the window ends the call.
 */
@RunWith(RobolectricTestRunner.class)
public class PipWindowTest {
    @Test
    public void leavingTheCallScreenShowsTheFloatingWindowAndATapEndsTheCall() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Grants overlay drawing through the settings shadow; the floating window is only
        // requested when this is true.
        ShadowSettings.setCanDrawOverlays(true);
        Notification incoming = calls.answerPushedCall();
        LorleVikCallSession session = calls.starter.getSession();
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup();
        waitFor(() -> screen.get().isCurrentDestination(R.id.ongoingVoiceCallFragment));

        // Leaving the call screen is driven by pausing and then stopping the activity.
        screen.pause().stop();
        Intent show = null;
        // Reads every recorded service start in order. A later PipService start overwrites an
        // earlier one in show, so the last one wins.
        for (Intent started; (started = shadowOf(calls.app).getNextStartedService()) != null; ) {
            if (PipService.class.getName().equals(started.getComponent().getClassName())) {
                show = started;
            }
        }
        assertEquals("com.linecorp.lorlevik.voip.ACTION_SHOW_PIP", show.getAction());
        ServiceController<PipService> pip = Robolectric.buildService(PipService.class, show).create().startCommand(0, 1);
        // Views added through the window manager are read from Robolectric's window manager
        // shadow. The most recently added one is taken as the floating window.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(pip.get().getSystemService(WindowManager.class))).getViews();
        View window = windows.get(windows.size() - 1);

        window.performClick();
        waitFor(() -> session.getCurrentState() == LorleVikCallSession.State.Ended.INSTANCE);
        // Ending the call from the window must also make PipService stop itself.
        assertTrue(shadowOf(pip.get()).isStoppedBySelf());
    }
}
