/*
 * Checks that a video call turns its camera off while the screen is off. The test registers a
 * front camera, answers a pushed call and switches the engine session to audio and video. It then
 * opens the call screen from the ringing notification's full-screen intent and taps the camera
 * button. Finally it flips PowerManager's interactive flag and sends the matching screen
 * broadcast, off then on, reading isCameraOn after each.
 */
package com.linecorp.lorlevik.voip;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.hardware.Camera;
import android.os.PowerManager;

import app.voip.session.LorleVikCallSession;

import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.ui.call.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** During a video call rung by a VoIP push, the screen going off turns the camera off, and on again with the screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOffCameraTest {
    @Test
    public void screenOffTurnsTheCameraOffUntilTheScreenIsBack() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        // The device's front camera.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Robolectric's camera shadow starts with no cameras. This registers one at index 0,
        // facing front.
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        Notification incoming = calls.answerPushedCall();
        LorleVikCallSession session = calls.starter.getSession();
        // Set before the activity is built, so the call screen starts from a video call and can
        // reach the video destination awaited below.
        session.callSession().setMediaType(MediaType.AUDIO_VIDEO);
        // The camera turned on with the video call screen's camera button.
        CallActivity screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup().get();
        waitFor(() -> screen.isCurrentDestination(R.id.ongoingVideoCallFragment)
                && screen.findViewById(R.id.ongoing_video_camera_button) != null);
        screen.findViewById(R.id.ongoing_video_camera_button).performClick();
        // The test goes on only after the hold handler reports the camera enabled, so the
        // screen-off step starts from a camera that is on.
        waitFor(() -> session.getCallHoldHandler(null, null).isCameraEnabled());
        PowerManager power = calls.app.getSystemService(PowerManager.class);

        // The interactive flag is changed before each broadcast. Code that reads PowerManager
        // while handling the broadcast therefore sees the matching state.
        shadowOf(power).setIsInteractive(false);
        calls.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The condition is already true. The test relies on this call to let the broadcast's
        // handling run before the camera is checked.
        waitFor(() -> true);
        assertFalse(session.callSession().isCameraOn());

        shadowOf(power).setIsInteractive(true);
        calls.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor(() -> true);
        assertTrue(session.callSession().isCameraOn());
    }
}
