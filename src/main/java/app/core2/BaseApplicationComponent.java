package app.core2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

import app.tracking.AnalyticsEventHandler;

import com.linecorp.lorlevik.voip.push.OaCallReceiverInjector;

import di.hilt.ActivityComponentManager;
import di.hilt.ServiceComponentManager;

/**
 * The application component's entry points: the application's own injection and the holder that
 * activity and view-model components are built from, the one services' injectors read from, the call
 * receiver's injection, and the analytics logger the picker host logs through.
 */
public abstract class BaseApplicationComponent implements ApplicationInjector, GeneratedComponent,
        ActivityComponentManager.ComponentFactoryEntryPoint, ServiceComponentManager.ServiceEntryPoint,
        OaCallReceiverInjector, AnalyticsEventHandler.TraceMonitorProvider,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
}
