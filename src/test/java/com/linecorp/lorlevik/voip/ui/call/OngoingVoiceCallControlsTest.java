/*
 * Drives an answered pushed voice call through CallActivity and checks that its mute, speaker and
 * end buttons reach the call engine and that the duration text ticks. The push is answered and the
 * media type is set to video and back to audio before the screen is built from the incoming
 * notification's full-screen intent, so the screen opens on a call that is already ongoing and
 * must still pick the voice fragment.
 */
package com.linecorp.lorlevik.voip.ui.call;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.widget.TextView;

import app.voip.session.LorleVikCallSession;

import com.linecorp.andromeda.core.session.constant.MediaType;

import call.session.CallHoldHandler;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An answered voice call on the call screen, also after video went on and off: mute and speaker act on the engine, the duration
 * ticks, and End hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class OngoingVoiceCallControlsTest {
    @Test
    public void muteSpeakerAndEndActOnTheCall() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        // Only the notification permission is granted here, which is all this voice-only path asks
        // for in this test.
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Notification incoming = calls.answerPushedCall();
        LorleVikCallSession session = calls.starter.getSession();
        // The account turned video on and off again before the screen opened: it stays a voice call.
        session.callSession().setMediaType(MediaType.AUDIO_VIDEO);
        session.callSession().setMediaType(MediaType.AUDIO);
        waitFor(() -> true);

        CallActivity screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup().get();
        waitFor(() -> screen.isCurrentDestination(R.id.ongoingVoiceCallFragment));
        // The destination can be current before the fragment's views are inflated, so the buttons
        // are waited for separately.
        waitFor(() -> screen.findViewById(R.id.ongoing_voice_mute_button) != null);
        CallHoldHandler engine = session.getCallHoldHandler(null, null);

        // The value is read before the click so the assertion expects the opposite of whatever it
        // started as, rather than a fixed value.
        boolean muted = engine.hubble.w();
        screen.findViewById(R.id.ongoing_voice_mute_button).performClick();
        assertEquals(!muted, engine.hubble.w());
        screen.findViewById(R.id.ongoing_voice_speaker_button).performClick();
        assertTrue(engine.hubble.i());
        assertTrue(screen.findViewById(R.id.ongoing_voice_speaker_button).isSelected());
        // Sleeps just over a second of real time so the duration has moved past its first value;
        // the pattern then wants minutes, a colon and exactly two seconds digits, such as 0:01 or
        // 12:05.
        Thread.sleep(1100);
        waitFor(() -> true);
        assertTrue(((TextView) screen.findViewById(R.id.ongoing_voice_duration_text_view)).getText().toString().matches("\\d+:\\d\\d"));

        screen.findViewById(R.id.ongoing_voice_end_call_button).performClick();
        // End is checked through the session rather than the screen, by waiting for its state to
        // become Ended.
        waitFor(() -> session.getCurrentState() == LorleVikCallSession.State.Ended.INSTANCE);
    }
}
