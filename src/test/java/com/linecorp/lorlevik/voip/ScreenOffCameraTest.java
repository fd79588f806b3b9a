package com.linecorp.lorlevik.voip;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.PowerManager;

import app.voip.session.LorleVikCallSession;

import com.linecorp.andromeda.core.session.constant.MediaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** During a video call rung by a VoIP push, the screen going off turns the camera off, and on again with the screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOffCameraTest {
    @Test
    public void screenOffTurnsTheCameraOffUntilTheScreenIsBack() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        calls.answerPushedCall();
        LorleVikCallSession session = calls.starter.getSession();
        session.callSession().setMediaType(MediaType.AUDIO_VIDEO);
        session.getCallHoldHandler(null, null).setCameraState(true);
        waitFor(() -> true);
        PowerManager power = calls.app.getSystemService(PowerManager.class);

        shadowOf(power).setIsInteractive(false);
        calls.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> true);
        assertFalse(session.callSession().isCameraOn());

        shadowOf(power).setIsInteractive(true);
        calls.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor(() -> true);
        assertTrue(session.callSession().isCameraOn());
    }
}
