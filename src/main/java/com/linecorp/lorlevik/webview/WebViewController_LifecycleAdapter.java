/*
 * Called by the lifecycle library for each event of the owner it is registered on. It calls the
 * controller only for the two events handled below and ignores every other event. When a
 * MethodCallsLogger is given, the controller method runs only if approveCall agrees for that
 * method name.
 */
package com.linecorp.lorlevik.webview;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** Forwards ON_START and ON_STOP events to the controller. */
public class WebViewController_LifecycleAdapter implements GeneratedAdapter {
	final WebViewController controller;

	WebViewController_LifecycleAdapter(WebViewController controller) {
		this.controller = controller;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
			MethodCallsLogger logger) {
		boolean hasLogger = logger != null;
		// No controller method is bound to ON_ANY, so the onAny pass returns at once.
		if (onAny) {
			return;
		}

		if (event == Lifecycle.Event.ON_START) {
			// With a null logger the call always goes through; otherwise approveCall decides.
			if (!hasLogger || logger.approveCall("onStart", 1)) {
				controller.onStart();
			}
			return;
		}

		if (event == Lifecycle.Event.ON_STOP) {
			if (!hasLogger || logger.approveCall("onStop", 1)) {
				controller.onStop();
			}
			return;
		}

	}
}
