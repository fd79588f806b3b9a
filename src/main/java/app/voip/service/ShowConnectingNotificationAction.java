/*
 * Runs a suspend block with no suspension points that puts LorleVikCallService in the foreground
 * with a CONNECTING call notification. p builds a fresh copy through r with the given completion
 * and runs its t with Unit. t picks the notification channel from the process lifecycle state and
 * the API level, and builds the notification from info. It starts the foreground service with that
 * notification, then enqueues VoIpNotificationUpdateWorker with the same info, push type and
 * channel and the notification's when value.
 */
package app.voip.service;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.notification2.NotificationType;

import app.function.p_2;

import com.linecorp.lorlevik.notification.VoIpNotificationUpdateWorker;
import com.linecorp.lorlevik.voip.push.CallNotificationBuilder;
import com.linecorp.lorlevik.voip.push.CallPushType;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;
import com.linecorp.lorlevik.voip.service.LorleVikCallService;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.linecorp.lorlevik.voip.service.LorleVikCallService$showConnectingNotification$1", f = "LorleVikCallService.kt", l = {}, m = "invokeSuspend")
public final class ShowConnectingNotificationAction extends ts.i_2 implements p_2 {

    public final LorleVikCallService service;
    public final OaCallDisplayInfo info;

    public ShowConnectingNotificationAction(LorleVikCallService service, OaCallDisplayInfo info, Continuation<? super ShowConnectingNotificationAction> continuation) {
        // Arity 2 matches p, which takes the scope and the continuation.
        super(2, (Continuation) continuation);
        this.service = service;
        this.info = info;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        return ((ShowConnectingNotificationAction) (Object) r((CoroutineScope) scope, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object scope, Continuation<?> completion) {
        // Copies service and info into a new instance bound to completion, so each run starts from
        // a fresh object.
        return (Continuation<Unit>) (Continuation) new ShowConnectingNotificationAction(this.service, this.info, (Continuation) completion);
    }

    @Override
    public final Object t(Object obj) {
        Object unused = CoroutineSingletons.COROUTINE_SUSPENDED;

        ms.i_2.b(obj);
        LorleVikCallService.Companion companion = LorleVikCallService.Companion;
        Service foregroundService = this.service;
        // Silent channel while the app is in the foreground, and always on API 28.
        boolean silent;
        // STARTED also covers RESUMED, so a started or resumed process gets CALL_SILENT. On API 28
        // in the background the second test still gives true, so only a backgrounded process on
        // other API levels gets GENERAL.
        silent = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P;

        NotificationType channelType;
        if (silent) {
            channelType = NotificationType.CALL_SILENT;
        } else {
            channelType = NotificationType.GENERAL;
        }

        CallPushType pushType = CallPushType.CONNECTING;
        Notification notification = CallNotificationBuilder.buildCallNotification(foregroundService, this.info, pushType, channelType.channel, null);
        // Uses the fixed notification id 110000; startForeground requires a nonzero id.
        foregroundService.startForeground(110000, notification);
        VoIpNotificationUpdateWorker.Companion updateWorker = VoIpNotificationUpdateWorker.Companion;
        LorleVikCallService callService = this.service;
        OaCallDisplayInfo displayInfo = this.info;
        String channel = channelType.channel;
        long when;
        when = notification.when;

        // Passes the channel chosen above and the shown notification's when value, so the worker
        // receives the same inputs the foreground notification was built with.
        updateWorker.enqueueUpdate(callService, displayInfo, pushType, channel, when);
        return Unit.INSTANCE;
    }
}
