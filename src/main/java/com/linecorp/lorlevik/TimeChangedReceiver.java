/*
 * Broadcast receiver that acts only on system time-change broadcasts. On one it resets the
 * injected ShiftedTimeProvider and enqueues OaCallPushMessageDelayOffsetStoringWorker; it ignores
 * every other action.
 */
package com.linecorp.lorlevik;

import android.content.Context;
import android.content.Intent;

import com.linecorp.lorlevik.whitelist.OaCallPushMessageDelayOffsetStoringWorker;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class TimeChangedReceiver extends InjectingBroadcastReceiver {
   @Inject
   public ShiftedTimeProvider timeProvider;

   public void onReceive(Context context, Intent intent) {
      super.onReceive(context, intent);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(intent, "intent");
      String action = intent.getAction();
      if (Intrinsics.areEqual(action, Intent.ACTION_TIME_CHANGED)) {
         ShiftedTimeProvider timeProvider = this.timeProvider;
         if (timeProvider == null) {
            // If the field was never injected, this throws instead of dereferencing null.
            Intrinsics.throwUninitializedPropertyAccessException("oaCallMessageBaseTimeProvider");
         }
         timeProvider.reset();
         // Enqueued after the reset, once for each time change received.
         OaCallPushMessageDelayOffsetStoringWorker.Companion.enqueue(context);
      }
   }
}
