/*
 * Member-less abstract type that merges InAppBrowserActivityInjector, MainActivityInjector,
 * CallActivityInjector and the other listed interfaces.
 */
package com.linecorp.lorlevik;

import com.linecorp.lorlevik.voip.ui.call.CallActivityInjector;

public abstract class MainActivityEntryPointBase implements
    InAppBrowserActivityInjector, MainActivityInjector, CallActivityInjector, rk.a_2, uk.a_2.a_3,
    dagger.hilt.android.internal.managers.g_2.a_2, wk.a_2 {
}
