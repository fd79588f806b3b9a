package com.linecorp.lorlevik.voip;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import app.voip.CallSessionService;
import app.voip.VoipLogService;
import app.voip.session.CallSessionStarter;

import com.linecorp.lorlevik.voip.push.OaCallReceiver;
import com.linecorp.lorlevik.voip.push.OaCallReceiverInjector;
import com.linecorp.lorlevik.voip.worker.SendCallLogsWorker;
import com.linecorp.lorlevik.voip.worker.SendRejectCallInfoWorker;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.concurrent.Executors;

/**
 * Until the app's own application component is in the build: an application that hands the call
 * receiver the test's session starter and builds the call workers, as the application component
 * does.
 */
public class CallTestApplication extends Application
        implements GeneratedComponentManager<Object>, OaCallReceiverInjector, Configuration.Provider {
    public CallSessionStarter sessionStarter;
    public CallSessionService callSessionService;
    public VoipLogService voipLogService;

    @Override
    public Object generatedComponent() {
        return this;
    }

    @Override
    public void injectOaCallReceiver(OaCallReceiver oaCallReceiver) {
        oaCallReceiver.sessionManager = sessionStarter;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor())
                .setWorkerFactory(new WorkerFactory() {
                    @Override
                    public ListenableWorker createWorker(Context context, String name, WorkerParameters parameters) {
                        if (name.equals(SendRejectCallInfoWorker.class.getName())) {
                            return new SendRejectCallInfoWorker(context, parameters, callSessionService);
                        }
                        if (name.equals(SendCallLogsWorker.class.getName())) {
                            return new SendCallLogsWorker(context, parameters, voipLogService);
                        }
                        return null;
                    }
                })
                .build();
    }
}
