/*
 * Builds, posts and prunes the app's push notifications. showNotification holds a lock while it
 * first cancels the oldest clearable notifications above a per-device limit, then builds a
 * notification whose tap opens the webview activity, then posts it. postNotification checks the
 * runtime permission and, on API 31 to 33, also posts a shared group summary, which
 * cancelLoneGroupSummary removes once it is the only member left. The static block sets the limit
 * and the grouping switch from the device manufacturer and SDK level.
 */
package app.notification2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import androidx.core.graphics.drawable.IconCompat;
import androidx.core.os.BundleKt;

import com.bumptech.glide.load.model.GlideUrl;

import analytics.event.TemporaryEvent;

import analytics2.EventParamsKt;
import analytics2.UtsLogSender;
import android.content.pm.PackageManager;

import app.call.ui.ByteUtils;

import app.ocr.LogFormatter;

import app.util4.NotificationsHelper;

import com.linecorp.lorlevik.LorleVikWebviewActivity;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.notification.NotificationChannels;
import com.linecorp.lorlevik.notification.PushMessage;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import logging.AppLog;

import z2.i_2;
import z2.j_2;
import z2.k_2;
import z2.o_2;

public final class NotificationDisplayUtility {

    public static final NotificationDisplayUtility INSTANCE = new NotificationDisplayUtility();

    /**
     * Every notification built by buildNotification is posted on this channel's id.
     */
    public static final NotificationChannels.ChannelSpec channelType = NotificationChannels.ChannelSpec.GENERAL;

    // Number of active notifications at which older ones start being cancelled
    public static final int maxNotificationCount;

    // On API 31 to 33 notifications are shown under a group summary
    public static final boolean groupNotifications;

    static {
        // The default limit is 20. A Build.MANUFACTURER matching the first name, ignoring case,
        // lowers it to 15, and one matching the second lowers it to 9 only on SDK 31 and 32.
        int maxCount = 20;
        if (StringsKt.equals(Build.MANUFACTURER, "vivo", true)) {
            maxCount = 15;
        } else if (StringsKt.equals(Build.MANUFACTURER, "samsung", true)) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (31 <= sdkInt && sdkInt < 33) {
                maxCount = 9;
            }
        }
        maxNotificationCount = maxCount;
        int sdk = Build.VERSION.SDK_INT;
        groupNotifications = 31 <= sdk && sdk < 34;
    }

    // Cancels the group summary once it is the only notification left in the group
    public static void cancelLoneGroupSummary(NotificationManager manager) {
        if (!groupNotifications) {
            return;
        }
        // A null active list leaves the summary in place.
        StatusBarNotification[] notifications = NotificationsHelper.getActiveNotifications(manager);
        ArrayList<StatusBarNotification> list;
        if (notifications != null) {
            list = new ArrayList<>();
            for (StatusBarNotification notification : notifications) {
                if (Intrinsics.areEqual(notification.getNotification().getGroup(), "OA_GROUP_NOTIFICATION")) {
                    list.add(notification);
                }
            }
        } else {
            list = null;
        }
        // The summary is cancelled only when the group's single member is the summary itself,
        // matched by its fixed id.
        if (list != null && list.size() == 1 && list.get(0).getId() == 1054093601) {
            manager.cancel(1054093601);
        }
    }

    /**
     * Reposts the given notification only if some active notification satisfies the predicate,
     * such as NotificationIdMatcher. Returns false when there is no NotificationManager or no
     * active list.
     */
    public static boolean notifyIfExists(Context context, Notification notification, int id, String tag, Function1<? super StatusBarNotification, Boolean> predicate) {
        NotificationManager notificationManager = a3.a_2.b_2.b(context, NotificationManager.class);
        if (notificationManager == null) {
            return false;
        }
        StatusBarNotification[] activeNotifications = NotificationsHelper.getActiveNotifications(notificationManager);
        Boolean bool = null;
        if (activeNotifications != null) {
            int length = activeNotifications.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                } else if (predicate.invoke(activeNotifications[index]).booleanValue()) {
                    bool = Boolean.TRUE;
                    break;
                } else {
                    index++;
                }
            }
        }
        boolean found = Intrinsics.areEqual(bool, Boolean.TRUE);
        if (found) {
            postNotification(context, tag, id, notification);
        }
        return found;
    }

    /**
     * Tapping the notification opens LorleVikWebviewActivity with the push message under
     * "message_extra".
     */
    public static Notification buildNotification(Context context, PushMessage pushMessage, Bitmap bitmap, Bitmap bigPicture) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        Intent intent = new Intent(applicationContext, LorleVikWebviewActivity.class);
        intent.putExtra("message_extra", pushMessage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code comes from elapsedRealtime cut down to an int, so each notification
        // usually gets its own PendingIntent. Without that, FLAG_UPDATE_CURRENT would overwrite
        // the message extra held by earlier notifications.
        PendingIntent activity = PendingIntent.getActivity(applicationContext, (int) SystemClock.elapsedRealtime(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        k_2 builder = new k_2(applicationContext, channelType.getId());
        Long timestamp = pushMessage.getTimestampMillis();
        if (timestamp != null) {
            builder.x.when = timestamp.longValue();
        }
        Notification notification = builder.x;
        notification.icon = R.drawable.ic_notification;
        IconCompat largeIcon;
        if (bitmap == null) {
            largeIcon = null;
        } else {
            largeIcon = IconCompat.createWithBitmap(bitmap);
        }
        builder.i = largeIcon;
        builder.t = a3.a_2.b_2.a(context, R.color.ic_notification_background);
        builder.e = k_2.b(pushMessage.getTitle());
        String body = pushMessage.getBody();
        builder.c(body);
        // With no big picture, the full body goes into the expanded text style. With one, the
        // picture style is used instead.
        if (bigPicture == null) {
            j_2 bigTextStyle = new j_2();
            bigTextStyle.b = k_2.b(body);
            builder.f(bigTextStyle);
        } else {
            i_2 bigPictureStyle = new i_2();
            bigPictureStyle.b = IconCompat.createWithBitmap(bigPicture);
            builder.f(bigPictureStyle);
        }
        // builder.r gets "missed_call" only for a message of type CALL_ABSENT on API 31 and above,
        // and "msg" in every other case.
        builder.r = (!Intrinsics.areEqual(pushMessage.getType(), "CALL_ABSENT") || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) ? "msg" : "missed_call";
        builder.d(-1);
        builder.k = 1;
        builder.g = activity;
        builder.e(16, true);
        builder.e(8, true);
        String messageId = pushMessage.getMessageId();
        // The message id is merged into any existing extras bundle, not set in place of it.
        if (messageId != null) {
            Bundle extras = BundleKt.bundleOf(new Pair<>("message_id", messageId));
            Bundle bundle = builder.s;
            if (bundle != null) {
                bundle.putAll(extras);
            } else {
                builder.s = new Bundle(extras);
            }
        }
        if (groupNotifications) {
            // Subtracting the timestamp from Long.MAX_VALUE makes a later message give a smaller
            // key. For example, timestamps 1000 and 2000 give keys ending 4807 and 3807. Both keys
            // have 19 digits for ordinary timestamps, so string order follows numeric order.
            // Without a timestamp, elapsedRealtime is used.
            builder.p = String.valueOf(Long.MAX_VALUE - (timestamp != null ? timestamp.longValue() : SystemClock.elapsedRealtime()));
            builder.n = "OA_GROUP_NOTIFICATION";
        }
        Notification built = builder.a();
        Intrinsics.checkNotNullExpressionValue(built, "build(...)");
        return built;
    }

    // Bits of defaultsMask mark the arguments that take their default value
    public static Object loadNotificationBitmap(NotificationDisplayUtility utility, Context context, int width, int height, GlideUrl request, boolean flag, Integer optionalValue, Continuation continuation, int defaultsMask) {
        // The mask follows Kotlin's default-argument layout: bit 2 is width, bit 4 is height, 0x10
        // is the flag and 0x20 is the optional value. A mask of 6, for example, takes both icon
        // dimensions from resources.
        int iconWidth = (defaultsMask & 2) != 0 ? context.getResources().getDimensionPixelSize(R.dimen.notification_large_icon_width) : width;
        int iconHeight = (defaultsMask & 4) != 0 ? context.getResources().getDimensionPixelSize(R.dimen.notification_large_icon_height) : height;
        boolean resolvedFlag = (defaultsMask & 0x10) != 0 ? true : flag;
        Integer resolvedValue = (defaultsMask & 0x20) != 0 ? null : optionalValue;
        // Passes the resolved values to a new LargeIconLoader and returns whatever mt.g_2.f yields
        // for it with this continuation.
        return mt.g_2.f(continuation, mt.w0_2.b, new LargeIconLoader(iconWidth, iconHeight, context, request, resolvedValue, null, resolvedFlag));
    }

    public static void cancelOldNotifications(Context context, o_2 notificationManagerCompat, UtsLogSender logSender) {
        StatusBarNotification[] notificationArr;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationManagerCompat, "notificationManagerCompat");
        NotificationManager notificationManager = a3.a_2.b_2.b(context, NotificationManager.class);
        if (notificationManager != null && (notificationArr = NotificationsHelper.getActiveNotifications(notificationManager)) != null) {
            // The extra 1 reserves room for the notification about to be posted. With 20 active
            // and a limit of 20, one is cancelled. With 15 active and a limit of 20, the result is
            // -4 and the method returns.
            int length = (notificationArr.length + 1) - maxNotificationCount;
            if (length <= 0) {
                return;
            }
            AppLog.INSTANCE.error(LogFormatter.format("NotificationDisplayUtility cancel total:", length, " notifications"));
            // Orders notifications by their when value, so cancellation walks them in that order.
            Comparator<StatusBarNotification> comparator = new Comparator<StatusBarNotification>() {
                @Override // java.util.Comparator
                public final int compare(StatusBarNotification first, StatusBarNotification second) {
                    return ByteUtils.compareLong(first.getNotification().when, second.getNotification().when);
                }
            };
            // Sorts a copy, leaving the array returned by the system untouched.
            if (notificationArr.length != 0) {
                StatusBarNotification[] copyOf = Arrays.copyOf(notificationArr, notificationArr.length);
                Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
                if (copyOf.length > 1) {
                    Arrays.sort(copyOf, comparator);
                }
                notificationArr = copyOf;
            }
            Iterable<StatusBarNotification> asIterable = kotlin.collections.ArraysKt.asIterable(notificationArr);
            ArrayList<StatusBarNotification> arrayList = new ArrayList<>();
            for (StatusBarNotification statusBarNotification : asIterable) {
                Notification notification = statusBarNotification.getNotification();
                Intrinsics.checkNotNullExpressionValue(notification, "getNotification(...)");
                int flags = notification.flags;
                // Group summaries, foreground-service and no-clear notifications are kept
                int removable;
                if (((flags & 512) != 0 ? 1 : 0) == 0 && ((flags & 64) != 0 ? 1 : 0) == 0 && ((flags & 32) != 0 ? 1 : 0) == 0) {
                    removable = 1;
                } else {
                    removable = 0;
                }
                if (removable == 0) {
                    AppLog.INSTANCE.error(bt.m_2.d("NotificationDisplayUtility filter skip for not removable, id:", statusBarNotification.getId(), ", flags:", statusBarNotification.getNotification().flags));
                }
                if (removable != 0) {
                    arrayList.add(statusBarNotification);
                }
            }
            // Only clearable notifications are counted. If fewer of them exist than the computed
            // number, fewer are cancelled than were logged above.
            for (StatusBarNotification removableNotification : arrayList) {
                if (length > 0) {
                    length--;
                    AppLog.INSTANCE.error("NotificationDisplayUtility cancel with id:" + removableNotification.getId() + " (" + length + " left)");
                    if (logSender != null) {
                        // The logged event reports how long the notification existed in
                        // milliseconds, measured from its when value to now.
                        long currentTimeMillis = System.currentTimeMillis() - removableNotification.getNotification().when;
                        TemporaryEvent.Builder eventBuilder = new TemporaryEvent.Builder();
                        eventBuilder.category = "notification";
                        TemporaryEvent.Builder eventWithParams = (TemporaryEvent.Builder) ((TemporaryEvent.Builder) EventParamsKt.withAction(eventBuilder, "delete_notification")).putParam("notification_existing_duration", String.valueOf(currentTimeMillis));
                        logSender.logEvent(new TemporaryEvent(eventWithParams));
                    }
                    String tag = removableNotification.getTag();
                    int id = removableNotification.getId();
                    // Cancels by both tag and id, because a tagged notification is not matched by
                    // its id alone.
                    notificationManagerCompat.b.cancel(tag, id);
                }
            }
        }
    }

    public static int showNotification(NotificationDisplayUtility utility, Context context, PushMessage pushMessage, UtsLogSender logSender) {
        int currentTimeMillis;
        // Holding the lock keeps pruning and posting together, so concurrent pushes cannot both
        // see room under the limit.
        synchronized (utility) {
            Intrinsics.checkNotNullParameter(context, "context");
            Context applicationContext = context.getApplicationContext();
            cancelOldNotifications(context, new o_2(applicationContext), logSender);
            // The id is the current time in milliseconds truncated to its low 32 bits. It may be
            // negative, and it is returned so the caller can find this notification again.
            currentTimeMillis = (int) System.currentTimeMillis();
            Notification notification = buildNotification(context, pushMessage, null, null);
            AppLog appLog = AppLog.INSTANCE;
            appLog.error("NotificationDisplayUtility show with id:" + currentTimeMillis);
            // The thread id is used as the tag, so the (tag, id) pair identifies the posted
            // notification.
            postNotification(context, pushMessage.getThreadId(), currentTimeMillis, notification);
        }
        return currentTimeMillis;
    }

    public static void postNotification(Context context, String tag, int id, Notification notification) {
        Intrinsics.checkNotNullParameter(context, "context");
        // On API 33 and above, posting requires the POST_NOTIFICATIONS grant. Without it, nothing
        // is shown and only a log line is written.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || a3.a_2.a(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            o_2 notificationManager = new o_2(context);
            if (tag == null) {
                notificationManager.b(null, id, notification);
            } else {
                notificationManager.b(tag, id, notification);
            }
            // Notifications in the "call" category get no summary. For the rest, the summary is
            // rebuilt on each post under the fixed id with no tag, so it replaces the previous
            // summary instead of piling up.
            if (groupNotifications && !Intrinsics.areEqual(notification.category, "call")) {
                k_2 builder = new k_2(context, notification.getChannelId());
                Notification summary = builder.x;
                summary.icon = R.drawable.ic_notification;
                builder.t = a3.a_2.b_2.a(context, R.color.ic_notification_background);
                builder.n = "OA_GROUP_NOTIFICATION";
                builder.o = true;
                builder.d(-1);
                builder.k = 1;
                builder.e(16, true);
                builder.l = false;
                Notification build = builder.a();
                Intrinsics.checkNotNullExpressionValue(build, "build(...)");
                notificationManager.b(null, 1054093601, build);
                return;
            }
            return;
        }
        AppLog appLog = AppLog.INSTANCE;
        appLog.error("Don't have permission when show notification " + notification);
    }

    public static String formatCallDisplayName(OaCallDisplayInfo oaCallDisplayInfo) {
        Intrinsics.checkNotNullParameter(oaCallDisplayInfo, "displayInfo");
        // Produces "chat [bot]"; for example, chatName "Team" and botName "Helper" give "Team
        // [Helper]".
        return new StringBuilder().append(oaCallDisplayInfo.chatName).append(" [").append(oaCallDisplayInfo.botName).append("]").toString();
    }
}
