package app.core2;

import dagger.hilt.internal.GeneratedComponent;

import com.linecorp.lorlevik.voip.push.OaCallReceiverInjector;

import di.hilt.ActivityComponentManager;
import di.hilt.ServiceComponentManager;

/**
 * The application component's entry points: the application's own injection and the holder that
 * activity and view-model components are built from, the one services' injectors read from, and the call
 * receiver's injection.
 */
public abstract class BaseApplicationComponent implements ApplicationInjector, GeneratedComponent,
        ActivityComponentManager.ComponentFactoryEntryPoint, ServiceComponentManager.ServiceEntryPoint,
        OaCallReceiverInjector {
}
