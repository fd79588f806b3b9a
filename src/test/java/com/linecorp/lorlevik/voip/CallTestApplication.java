package com.linecorp.lorlevik.voip;

import android.app.Application;

import app.voip.session.CallSessionStarter;

import com.linecorp.lorlevik.voip.push.OaCallReceiver;
import com.linecorp.lorlevik.voip.push.OaCallReceiverInjector;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Until the app's own application component is in the build: an application whose component hands
 * the call receiver the test's session starter, as the application component does.
 */
public class CallTestApplication extends Application implements GeneratedComponentManager<Object>, OaCallReceiverInjector {
    public CallSessionStarter sessionStarter;

    @Override
    public Object generatedComponent() {
        return this;
    }

    @Override
    public void injectOaCallReceiver(OaCallReceiver oaCallReceiver) {
        oaCallReceiver.sessionManager = sessionStarter;
    }
}
