/*
 * JavaScript bridge handler for "dismissNotifications" that removes this app's status bar
 * notifications. With a threadId, it cancels the active notifications tagged with that id and then
 * calls cancelLoneGroupSummary. Without one, it cancels every notification the app has posted. The
 * work runs directly in handle, without a dispatcher switch or suspension.
 */
package app.webview2;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import app.bridge.JsEventDispatcher;
import app.aldatro.MediaUtils;
import app.notification2.NotificationDisplayUtility;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import app.util4.NotificationsHelper;

import org.json.JSONObject;

public final class DismissNotificationsEventHandler extends JsEventDispatcher.EventHandler {

    public final NotificationManager notificationManager;
    public final String name;

    public DismissNotificationsEventHandler(Context context) {
        // The notification manager is resolved once, when the handler is built, and reused for
        // every event.
        this.notificationManager = context.getSystemService(NotificationManager.class);
        this.name = "dismissNotifications";
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final String getName() {
        return this.name;
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final Object handle(String eventName, JSONObject event, Continuation<? super Unit> continuation) {
        // A missing key or a JSON null yields null. The string then goes through
        // MediaUtils.trimToNull, and a null result selects cancelAll.
        String threadId = MediaUtils.trimToNull(event.isNull("threadId") ? null : event.optString("threadId"));
        NotificationManager notificationManager = this.notificationManager;
        if (threadId != null) {
            Intrinsics.checkNotNullExpressionValue(notificationManager, "notificationManager");
            // The returned array is a snapshot, so cancelling inside the loop does not change what
            // is being iterated. A null array skips straight to the summary cleanup.
            StatusBarNotification[] activeNotifications = NotificationsHelper.getActiveNotifications(notificationManager);
            if (activeNotifications != null) {
                Sequence<StatusBarNotification> notificationSequence = activeNotifications.length == 0 ? SequencesKt.emptySequence() : ArraysKt.asSequence(activeNotifications);
                StatusBarTagMatcher statusBarTagMatcher = new StatusBarTagMatcher(threadId);
                Sequence<StatusBarNotification> filteredSequence = SequencesKt.filter(notificationSequence, statusBarTagMatcher);
                Iterator<StatusBarNotification> filteredIterator = filteredSequence.iterator();
                while (filteredIterator.hasNext()) {
                    // Each notification is cancelled by the tag and its own id. For example, two
                    // notifications tagged "t1" with ids 3 and 7 lead to cancel("t1", 3) and
                    // cancel("t1", 7).
                    notificationManager.cancel(threadId, filteredIterator.next().getId());
                }
            }
            NotificationDisplayUtility notificationDisplayUtility = NotificationDisplayUtility.INSTANCE;
            notificationDisplayUtility.getClass();
            // This runs even when nothing matched, and it runs after the tagged cancels, so it
            // acts on the notifications that remain.
            NotificationDisplayUtility.cancelLoneGroupSummary(notificationManager);
        } else {
            notificationManager.cancelAll();
        }
        return Unit.INSTANCE;
    }
}
