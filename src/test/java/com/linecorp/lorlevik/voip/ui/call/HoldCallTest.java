/*
 * Checks the hold button on the ongoing voice screen against the engine's hold state. It reads the
 * hold tone's audio session from the hold handler before the first tap, then taps twice. The first
 * tap must start playback, attach that session to hubble's attached sessions, give its source a
 * descriptor, and show the button selected with the turn-off-hold text. The second tap must undo
 * the playback, the attachment and the descriptor. The DupParcelFileDescriptorShadow shadow is
 * installed for the whole class.
 */
package com.linecorp.lorlevik.voip.ui.call;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.widget.TextView;

import app.voip.session.LorleVikCallSession;

import call.session.CallHoldHandler;
import call.session.DupParcelFileDescriptorShadow;

import com.linecorp.andromeda.AudioControl;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An answered voice call put on hold from the call screen: the hold tone plays into the call and the button says so. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DupParcelFileDescriptorShadow.class)
public class HoldCallTest {
    @Test
    public void holdButtonPlaysTheHoldToneAndReleases() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Notification incoming = calls.answerPushedCall();
        LorleVikCallSession session = calls.starter.getSession();
        CallActivity screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup().get();
        waitFor(() -> screen.findViewById(R.id.ongoing_voice_hold_button) != null);
        CallHoldHandler engine = session.getCallHoldHandler(null, null);

        // Read before the first tap, so both sets of checks compare the same session object.
        AudioControl.AudioSession tone = (AudioControl.AudioSession) engine.holdCallInfo.playControl.getValue();
        screen.findViewById(R.id.ongoing_voice_hold_button).performClick();
        // Checked right after the click with no wait, so holding has to take effect on the click
        // itself.
        assertTrue(engine.holdCallInfo.isPlaying);
        assertTrue(engine.hubble.attachedSessions.contains(tone));
        assertNotNull(tone.source.descriptor);
        assertTrue(screen.findViewById(R.id.ongoing_voice_hold_button).isSelected());
        assertEquals(screen.getString(R.string.oa_call_desc_turnoffhold),
                ((TextView) screen.findViewById(R.id.ongoing_voice_hold_text_view)).getText().toString());

        // The second tap releases the hold. The same session must be detached and lose its
        // descriptor, again with no wait.
        screen.findViewById(R.id.ongoing_voice_hold_button).performClick();
        assertFalse(engine.holdCallInfo.isPlaying);
        assertFalse(engine.hubble.attachedSessions.contains(tone));
        assertNull(tone.source.descriptor);
    }
}
