/*
 * Abstract GeneratedComponent with no members that combines the injector interfaces for the FCM,
 * Android 14, ongoing-notification, PiP and call services, so one object can be used as each of
 * them.
 */
package app.core2;

import app.notification3.FcmServiceInjector;
import app.voip.service.Android14ServiceInjector;
import app.voip.service.CallServiceInjector;
import app.voip.service.OngoingNotificationServiceInjector;

import voip.pip.PipServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseSettingsScreen implements FcmServiceInjector, Android14ServiceInjector, OngoingNotificationServiceInjector,
        PipServiceInjector, CallServiceInjector,
        GeneratedComponent {
}
