/*
 * Covers three behaviours of the video call screen on a pushed call set to video: the confirm
 * dialog that stands before the local camera, dragging the sub video, and keeping the display on
 * after a resume. videoCall registers a camera, grants permissions, answers and sets the media
 * type; videoScreen then builds CallActivity from the posted notification and waits for the video
 * fragment's sub video view, which screenOf unwraps for tests that do not need the controller.
 */
package com.linecorp.lorlevik.voip.ui.call;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.voip.session.LorleVikCallSession;

import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/**
 * A pushed call that the account turns to video: the video screen asks before the local camera goes
 * on ("Turn on video" turns it on), the sub video follows the finger that drags it, and the screen
 * keeps the display on when it is resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallSubVideoAndConfirmTest {
    @Test
    public void turnOnVideoConfirmTurnsTheCameraOn() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        LorleVikCallSession session = videoCall(calls);
        CallActivity screen = screenOf(calls);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The camera is still off while the confirm dialog shows, so the click below is what turns
        // it on.
        assertFalse(session.getCallHoldHandler(null, null).isCameraEnabled());

        confirm.findViewById(R.id.video_confirm_turn_on_button).performClick();
        waitFor(() -> session.getCallHoldHandler(null, null).isCameraEnabled());
        // Turning video on also closes the confirm dialog.
        assertFalse(confirm.isShowing());
        assertTrue(screen.findViewById(R.id.ongoing_video_camera_text_view).isShown());
    }

    @Test
    public void subVideoFollowsTheDrag() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        videoCall(calls);
        CallActivity screen = screenOf(calls);
        View sub = screen.findViewById(R.id.ongoing_video_sub_background);
        ViewGroup.MarginLayoutParams before = (ViewGroup.MarginLayoutParams) sub.getLayoutParams();
        // The starting margins are kept so the assertions compare against the move rather than
        // fixed positions.
        int left = before.leftMargin;
        int top = before.topMargin;

        long down = SystemClock.uptimeMillis();
        // The finger goes down at (10, 10) and moves to (40, 60), a change of 30 across and 50
        // down.
        sub.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sub.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 40, 60, 0));
        ViewGroup.MarginLayoutParams moved = (ViewGroup.MarginLayoutParams) sub.getLayoutParams();
        // The margins move by exactly the finger's change: left by 30 and top by 50.
        assertEquals(left + 30, moved.leftMargin);
        assertEquals(top + 50, moved.topMargin);
    }

    @Test
    public void videoScreenResumedKeepsTheDisplayOn() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        videoCall(calls);
        ActivityController<CallActivity> controller = videoScreen(calls);

        // Pausing and resuming checks that the keep-screen-on flag is still set after a resume,
        // not only after the first start.
        controller.pause();
        controller.resume();
        waitFor(() -> true);
        int flags = controller.get().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    private static LorleVikCallSession videoCall(CallTestSupport calls) throws Exception {
        // A single camera at index 0 is enough for these tests, which never switch facing.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        // The returned notification is not kept; videoScreen fetches it again by its id.
        calls.answerPushedCall();
        LorleVikCallSession session = calls.starter.getSession();
        session.callSession().setMediaType(MediaType.AUDIO_VIDEO);
        return session;
    }

    private static CallActivity screenOf(CallTestSupport calls) throws Exception {
        return videoScreen(calls).get();
    }

    private static ActivityController<CallActivity> videoScreen(CallTestSupport calls) throws Exception {
        Notification incoming = shadowOf(calls.app.getSystemService(android.app.NotificationManager.class)).getNotification(110000);
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup();
        CallActivity screen = controller.get();
        // The sub video view is waited for too, since the destination can be current before its
        // views exist.
        waitFor(() -> screen.isCurrentDestination(R.id.ongoingVideoCallFragment)
                && screen.findViewById(R.id.ongoing_video_sub_background) != null);
        return controller;
    }
}
