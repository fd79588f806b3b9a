/*
 * Dispatches ON_START and ON_STOP lifecycle events to the web view controller's onStart and
 * onStop, ignoring all other events. A non-null MethodCallsLogger gates each call through
 * approveCall, so a handler runs only once per event when several observers share it.
 */
package com.linecorp.lorlevik.bridge;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class WebViewController_LifecycleAdapter implements GeneratedAdapter {
   final WebViewController mReceiver;

   WebViewController_LifecycleAdapter(WebViewController receiver) {
     this.mReceiver = receiver;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
     boolean hasLogger = logger != null;
     // The receiver declares no catch-all handlers, so the any-event pass returns without calling
     // anything.
     if (onAny) {
       return;
     }
     if (event == Lifecycle.Event.ON_START) {
       if (!hasLogger || logger.approveCall("onStart", 1)) {
         mReceiver.onStart();
       }
       return;
     }
     if (event == Lifecycle.Event.ON_STOP) {
       if (!hasLogger || logger.approveCall("onStop", 1)) {
         mReceiver.onStop();
       }
       return;
     }
   }
 }
