/*
 * Member-less abstract type that merges LineAtMessagingServiceInjector, ServiceInjector and the
 * other two listed interfaces.
 */
package com.linecorp.lorlevik;

import com.linecorp.lorlevik.notification.fcm.LineAtMessagingServiceInjector;
import com.linecorp.lorlevik.voip.ServiceInjector;

public abstract class NotificationEntryPointBase implements
    LineAtMessagingServiceInjector, ServiceInjector, rk.d_2, wk.a_2 {
}
