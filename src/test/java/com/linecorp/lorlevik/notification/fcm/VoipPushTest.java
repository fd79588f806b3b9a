package com.linecorp.lorlevik.notification.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.linecorp.lorlevik.notification.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A VoIP push starts the call service with the push message. */
@RunWith(RobolectricTestRunner.class)
public class VoipPushTest {
    @Test
    public void voipPushStartsTheCallService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = PushMessages.push("VOIP", null, null);
        push.putExtra("custom", "{\"chatId\":\"chat9\"}");

        PushMessages.deliver(push);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14", started.getComponent().getClassName());
        PushMessage message = PushMessage.Companion.fromJsonString(started.getStringExtra("PARAM_KEY_PUSH_MESSAGE"));
        assertEquals("VOIP", message.getType());
        assertEquals("{\"chatId\":\"chat9\"}", message.getPushMessageCustomJsonString());
    }
}
