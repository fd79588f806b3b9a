/*
 * Exercises what the call screen does when the engine disconnects an answered voice call. Each
 * test builds a fresh call through ongoingCallScreen, which also stores the session in a field,
 * and then calls disconnect with a reason. A network error must show one alert with the matching
 * oa_call_error text, and its positive button finishes the activity. A peer hang-up must finish
 * the activity with no dialog. One test redelivers the screen's own intent first, to check that
 * the error dialog is still shown only once.
 */
package com.linecorp.lorlevik.voip.ui.call;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.voip.session.LorleVikCallSession;

import com.linecorp.andromeda.core.session.constant.CallEndReason;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * An answered call that the engine ends: with an error the call screen tells it in the error dialog
 * (its oa_call_error_* text) and OK closes the screen, once even when the call's notification opened
 * the screen again; the peer's plain hang-up closes it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CallEndDialogsTest {
    /**
     * Assigned by ongoingCallScreen. JUnit makes a new instance of the class for each test method,
     * so it never carries over between tests.
     */
    private LorleVikCallSession session;

    @Test
    public void engineErrorShowsTheErrorDialogAndOkClosesTheScreen() throws Exception {
        CallActivity screen = ongoingCall();
        session.callSession().disconnect(CallEndReason.ERROR_NETWORK_UNREACHABLE);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.oa_call_error_networkerror),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The screen stays open while the dialog is up; only the positive button closes it.
        assertFalse(screen.isFinishing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is already true. This gives the click's handling a pass before the
        // finishing check.
        waitFor(() -> true);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callOpenedAgainFromItsNotificationShowsOneErrorDialog() throws Exception {
        ActivityController<CallActivity> controller = ongoingCallScreen();
        // The same call's intent reaches the running screen again.
        controller.newIntent(new Intent(controller.getIntent()));
        waitFor(() -> true);

        session.callSession().disconnect(CallEndReason.ERROR_NETWORK_UNREACHABLE);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Counts every dialog shown since the test began, so a second error dialog caused by the
        // repeated intent would make this 2.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void peerHangUpClosesTheScreenWithoutADialog() throws Exception {
        CallActivity screen = ongoingCall();
        session.callSession().disconnect(CallEndReason.PEER);
        waitFor(screen::isFinishing);
        // No dialog of any kind may have been shown for a peer hang-up.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private CallActivity ongoingCall() throws Exception {
        return ongoingCallScreen().get();
    }

    /**
     * Shared setup: grants notifications and the microphone, answers a pushed call, and builds the
     * call screen from the ringing notification's full-screen intent. It returns the controller
     * once the ongoing voice destination is current, so a test can also send new intents.
     */
    private ActivityController<CallActivity> ongoingCallScreen() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
        Notification incoming = calls.answerPushedCall();
        session = calls.starter.getSession();
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup();
        CallActivity screen = controller.get();
        waitFor(() -> screen.isCurrentDestination(R.id.ongoingVoiceCallFragment));
        return controller;
    }
}
