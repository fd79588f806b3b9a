/*
 * Saves a CallSettings value through the call settings storage of the app component, then starts
 * an incoming call and checks that the engine's session holds equal settings.
 */
package com.linecorp.lorlevik.voip;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import app.voip.session.LorleVikCallSession;

import call.AudioCallMode;
import call.CallSettings;
import call.VideoCallQuality;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The call settings the web page stored are the ones the call engine is set up with. */
@RunWith(RobolectricTestRunner.class)
public class CallSettingsAppliedTest {
    @Test
    public void storedSettingsReachTheEngine() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        CallSettings stored = new CallSettings(false, AudioCallMode.AUDIO_MODE_NORMAL, false, true, VideoCallQuality.VIDEO_QUALITY_VGA);
        AtomicBoolean saved = new AtomicBoolean();
        // saveCallSettings is a suspend function called from Java, so it takes a hand-written
        // Continuation. resumeWith sets saved on any result, success or exception, so waitFor only
        // shows that the save returned.
        calls.component.callSettingsStorage.get().saveCallSettings(stored, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                saved.set(true);
            }
        });
        waitFor(saved::get);

        LorleVikCallSession session = calls.startIncomingCall();

        // Equality is checked, so every field of stored must match what the engine was set up
        // with.
        assertEquals(stored, session.callSession().getSettings());
    }
}
