/*
 * Dispatches lifecycle events to the download manager's onCreate and onDestroy, and ignores every
 * other event. When a MethodCallsLogger is given, each call runs only if approveCall allows it,
 * which keeps a handler from running twice for the same event.
 */
package com.linecorp.lorlevik.bridge;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LineAtFileDownloadManager_LifecycleAdapter implements GeneratedAdapter {
   final LineAtFileDownloadManager mReceiver;

   LineAtFileDownloadManager_LifecycleAdapter(LineAtFileDownloadManager receiver) {
     this.mReceiver = receiver;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
     boolean hasLogger = logger != null;
     // The receiver has no catch-all handlers, so the any-event pass does nothing and returns at
     // once.
     if (onAny) {
       return;
     }
     if (event == Lifecycle.Event.ON_CREATE) {
       if (!hasLogger || logger.approveCall("onCreate", 1)) {
         mReceiver.onCreate();
       }
       return;
     }
     if (event == Lifecycle.Event.ON_DESTROY) {
       if (!hasLogger || logger.approveCall("onDestroy", 1)) {
         mReceiver.onDestroy();
       }
       return;
     }
   }
 }
