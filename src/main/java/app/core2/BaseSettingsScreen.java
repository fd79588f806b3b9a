package app.core2;

import app.notification3.MessagingServiceInjector;
import app.voip.service.Android14ServiceInjector;
import app.voip.service.CallServiceInjector;
import app.voip.service.OngoingNotificationServiceInjector;

import voip.pip.PipServiceInjector;

/**
 * Declares no members; a concrete subclass must implement every listed service injector interface.
 */
public abstract class BaseSettingsScreen implements MessagingServiceInjector, PipServiceInjector, Android14ServiceInjector, CallServiceInjector, OngoingNotificationServiceInjector, er.a_2 {
}
