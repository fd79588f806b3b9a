/*
 * Member-less abstract type that merges LineAtApplicationInjector, ReceiverInjector and the other
 * three listed interfaces.
 */
package com.linecorp.lorlevik;

import voip.notification.ReceiverInjector;

public abstract class ServiceEntryPointBase implements
    LineAtApplicationInjector, ReceiverInjector, dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.h_2.a_2, wk.a_2 {
}
