/*
 * Single-method interface; InjectableInAppBrowserActivity.injectActivity casts the object from l()
 * to it and calls it.
 */
package com.linecorp.lorlevik;

public interface InAppBrowserActivityInjector {

  void injectInAppBrowserActivity(InAppBrowserActivity inAppBrowserActivity);
}
