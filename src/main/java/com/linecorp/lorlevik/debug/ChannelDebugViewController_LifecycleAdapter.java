/*
 * Forwards lifecycle events to a ChannelDebugViewController, calling its onResume on ON_RESUME and
 * ignoring every other event.
 */
package com.linecorp.lorlevik.debug;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ChannelDebugViewController_LifecycleAdapter implements GeneratedAdapter {
  final ChannelDebugViewController controller;

  ChannelDebugViewController_LifecycleAdapter(ChannelDebugViewController controller) {
    this.controller = controller;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Catch-all dispatches, where onAny is true, are dropped before the event is checked, so
    // onResume only runs on the specific ON_RESUME pass.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With no logger, the call goes straight through. With one, onResume runs only if
      // approveCall accepts this name and flag.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        controller.onResume();
      }
      return;
    }
  }
}
