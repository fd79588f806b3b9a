/*
 * Checks that ending a video call with the end button shows the end view with the call's length. A
 * pushed call is answered, set to video, and its screen is opened; the main looper's clock is then
 * moved on 75 seconds before End is clicked.
 */
package com.linecorp.lorlevik.voip.ui.call;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.voip.session.LorleVikCallSession;

import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pushed call turned to video and ended with the end button: the video screen's end view shows the call's length. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallEndViewTest {
    @Test
    public void endedVideoCallShowsItsLength() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
        Notification incoming = calls.answerPushedCall();
        LorleVikCallSession session = calls.starter.getSession();
        session.callSession().setMediaType(MediaType.AUDIO_VIDEO);
        CallActivity screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup().get();
        waitFor(() -> screen.findViewById(R.id.ongoing_video_end_call_button) != null);
        // 75 seconds is 1 minute 15 seconds, which the end view shows with two-digit minutes and
        // seconds as "01:15".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));

        screen.findViewById(R.id.ongoing_video_end_call_button).performClick();
        // The end view's container turns visible only after the click, so it is waited for before
        // its text is read.
        waitFor(() -> screen.findViewById(R.id.ongoing_video_end_call_container).getVisibility() == View.VISIBLE);
        assertEquals("01:15", ((TextView) screen.findViewById(R.id.ongoing_video_end_call_duration_text_view)).getText().toString());
    }
}
