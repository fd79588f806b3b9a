/*
 * Checks what the call screens do when a runtime permission request is refused, by answering the
 * screen's last permission request with denials. A refused microphone on answering must end the
 * call and leave a dialog with the microphone message. A refused camera on turning video on must
 * show the camera message while the call stays Ongoing. Each test opens CallActivity from the
 * incoming notification's full-screen intent, waits for the request, calls refuse, then waits for
 * the dialog.
 */
package com.linecorp.lorlevik.voip.ui.call;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.voip.session.LorleVikCallSession;

import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/**
 * Permissions refused on the call screens: the microphone refused when answering ends the call and
 * the screen sends the user to the settings; the camera refused when turning video on does the same
 * for the camera while the call goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class RefusedCallPermissionsTest {
    @Test
    public void microphoneRefusedOnAnswerEndsTheCallWithTheSettingsDialog() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The microphone is denied up front so that answering has to ask for it and the request
        // can be refused.
        shadowOf(calls.app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // Only the push is delivered, not answered, so the session stays Incoming and the screen
        // opens on the accept button.
        calls.deliverCallPush();
        waitFor(() -> calls.starter.getSession() != null
                && calls.starter.getSession().getCurrentState() == LorleVikCallSession.State.Incoming.INSTANCE);
        LorleVikCallSession session = calls.starter.getSession();
        // Reads the notification the push posted, by its id, to build the screen the way its
        // full-screen intent would.
        Notification incoming = shadowOf(calls.app.getSystemService(android.app.NotificationManager.class)).getNotification(110000);
        CallActivity screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup().get();
        waitFor(() -> screen.findViewById(R.id.incoming_call_accept_button) != null);

        View answer = screen.findViewById(R.id.incoming_call_accept_button);
        long down = SystemClock.uptimeMillis();
        // The swipe length is 200 dp turned into pixels, so it covers the same physical distance
        // at any density.
        float distance = 200 * answer.getResources().getDisplayMetrics().density;
        // All three events share one down time; at density 2 the finger moves from x=100 to 300 at
        // 50 ms and to 500 at 100 ms, keeping y at 10.
        answer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        answer.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100 + distance / 2, 10, 0));
        answer.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 100 + distance, 10, 0));
        waitFor(() -> shadowOf(screen).getLastRequestedPermission() != null);
        refuse(screen);

        waitFor(() -> session.getCurrentState() == LorleVikCallSession.State.Ended.INSTANCE);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The settings dialog is found by its message text, read through messageOf.
        assertEquals(screen.getString(R.string.oa_call_desc_microphone_permission), messageOf(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void cameraRefusedOnTurningVideoOnShowsTheSettingsDialog() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        Camera.CameraInfo info = new Camera.CameraInfo();
        // One camera is registered at index 0 so the device reports a camera and the screen gets
        // as far as asking for its permission.
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
        shadowOf(calls.app).denyPermissions(Manifest.permission.CAMERA);
        Notification incoming = calls.answerPushedCall();
        LorleVikCallSession session = calls.starter.getSession();
        session.callSession().setMediaType(MediaType.AUDIO_VIDEO);
        CallActivity screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup().get();
        // The confirm dialog for turning video on must be up before its button can be clicked.
        waitFor(() -> screen.isCurrentDestination(R.id.ongoingVideoCallFragment) && ShadowDialog.getLatestDialog() != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.video_confirm_turn_on_button).performClick();
        waitFor(() -> shadowOf(screen).getLastRequestedPermission() != null);
        refuse(screen);

        // After the refusal the latest dialog is the settings one, so it is waited for to be
        // showing before its message is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(screen.getString(R.string.oa_call_desc_camera_permission), messageOf(ShadowDialog.getLatestDialog()));
        // Refusing the camera leaves the call itself untouched: the session is still Ongoing.
        assertEquals(LorleVikCallSession.State.Ongoing.INSTANCE, session.getCurrentState());
    }

    /** The user refuses what the screen asked for. */
    private static void refuse(Activity screen) throws InterruptedException {
        // Uses the request the screen made last; a test must have waited for it to be non-null
        // first.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // One result per requested permission, all denied, so a request for several permissions is
        // refused as a whole.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Delivers the answer straight to the activity, as the system would after the user taps
        // deny.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        waitFor(() -> true);
    }

    private static String messageOf(Dialog dialog) {
        // android.R.id.message is the view in which an AlertDialog shows its message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
