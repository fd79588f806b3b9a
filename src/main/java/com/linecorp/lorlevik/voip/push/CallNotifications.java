/*
 * Builds the notification for a call, choosing its icon, text and buttons from the call state's
 * ordinal. buildCallNotification asks buildActionIntent for answer, reject and end PendingIntents.
 * Depending on platform level and manufacturer, it either turns them into buttons through
 * buildAction or hands them to a y2.l_2 together with a person named from the formatted display
 * info. Answer opens CallActivity, while reject and end are broadcast to OaCallReceiver with the
 * display info attached.
 */
package com.linecorp.lorlevik.voip.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.graphics.drawable.IconCompat;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.ui.call.CallActivity;

import ht.n_2;

import notification.NotificationDisplayUtil;

import y2.h_2;
import y2.k_2;
import y2.r_2;

import kotlin.jvm.internal.Intrinsics;

public final class CallNotifications {
    public static Notification buildCallNotification(Context context, OaCallDisplayInfo oaCallDisplayInfo, CallState callState, String channelId, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(oaCallDisplayInfo, "displayInfo");
        Intrinsics.checkNotNullParameter(callState, "type");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        CallActivity.Companion.getClass();
        Intent callIntent = CallActivity.CallIntentFactory.createIntent(context, oaCallDisplayInfo);
        // The request code comes from elapsedRealtime truncated to int, so it differs from the
        // code 0 of the answer intent built from the same activity intent; PendingIntent matching
        // ignores extras, so equal codes could make both resolve to one shared PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) SystemClock.elapsedRealtime(), callIntent, 201326592);
        Intrinsics.checkNotNullExpressionValue(contentIntent, "getActivity(...)");
        CallAction answerAction = CallAction.ANSWER;
        // All three action intents are created whatever the state, although each branch below uses
        // only some of them.
        PendingIntent answerIntent = buildActionIntent(context, oaCallDisplayInfo, answerAction);
        CallAction rejectAction = CallAction.REJECT;
        PendingIntent rejectIntent = buildActionIntent(context, oaCallDisplayInfo, rejectAction);
        CallAction endAction = CallAction.END;
        PendingIntent endIntent = buildActionIntent(context, oaCallDisplayInfo, endAction);
        NotificationDisplayUtil notificationDisplayUtil = NotificationDisplayUtil.instance;
        notificationDisplayUtil.getClass();
        String formatDisplayInfo = NotificationDisplayUtil.formatDisplayInfo(oaCallDisplayInfo);
        k_2 builder = new k_2(context, channelId);
        builder.e = k_2.b(formatDisplayInfo);
        builder.t = context.getColor(R.color.notification_action_text_color);
        long currentTimeMillis = System.currentTimeMillis();
        builder.x.when = currentTimeMillis;
        // With a null bitmap no icon is assigned to field i.
        if (bitmap != null) {
            IconCompat iconCompat = new IconCompat(1);
            iconCompat.b = bitmap;
            builder.i = iconCompat;
        }
        builder.g = contentIntent;
        builder.k = 2;
        builder.e(16, false);
        // Ordinal 0 is shown as connecting, 1 as incoming with reject and answer, and 2 as in
        // progress with end; any other ordinal keeps only the fields set above, with no status
        // icon or description assigned.
        int ordinal = callState.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    builder.x.icon = R.drawable.status_ic_ongoing_call;
                    builder.c(context.getString(R.string.oa_call_desc_callinprogress));
                    // Below API 31, or when n_2.c0 matches the manufacturer against "samsung", a
                    // plain end button is added; otherwise the end intent goes in the third
                    // argument of a y2.l_2 whose first argument is 2.
                    if (Build.VERSION.SDK_INT < 31 || n_2.c0(Build.MANUFACTURER, "samsung")) {
                        h_2 endButton = buildAction(context, endIntent, endAction);
                        builder.b.add(endButton);
                    } else {
                        notificationDisplayUtil.getClass();
                        String formatDisplayInfo3 = NotificationDisplayUtil.formatDisplayInfo(oaCallDisplayInfo);
                        r_2.b_2 personBuilder = new r_2.b_2();
                        personBuilder.a = formatDisplayInfo3;
                        builder.f(new y2.l_2(2, personBuilder.a(), endIntent, null, null));
                    }
                }
            } else {
                builder.x.icon = R.drawable.status_ic_incoming_call;
                builder.c(context.getString(R.string.oa_call_desc_incomingcall));
                int i = Build.VERSION.SDK_INT;
                if (i >= 29) {
                    builder.h = contentIntent;
                    builder.e(128, true);
                }
                builder.r = "call";
                // Reject is added before answer, so the buttons keep that order; the other path
                // passes the reject and answer intents as the fourth and fifth arguments of a
                // y2.l_2 whose first argument is 1.
                if (i < 31 || n_2.c0(Build.MANUFACTURER, "samsung")) {
                    h_2 rejectButton = buildAction(context, rejectIntent, rejectAction);
                    builder.b.add(rejectButton);
                    h_2 answerButton = buildAction(context, answerIntent, answerAction);
                    builder.b.add(answerButton);
                } else {
                    notificationDisplayUtil.getClass();
                    String formatDisplayInfo4 = NotificationDisplayUtil.formatDisplayInfo(oaCallDisplayInfo);
                    r_2.b_2 personBuilder = new r_2.b_2();
                    personBuilder.a = formatDisplayInfo4;
                    builder.f(new y2.l_2(1, personBuilder.a(), null, rejectIntent, answerIntent));
                }
            }
        } else {
            builder.x.icon = R.drawable.status_ic_incoming_call;
            builder.c(context.getString(R.string.oa_call_desc_connecting));
            // The connecting state clears field g, which was set to the content intent above; on
            // API 29 and later that intent still goes into field h with flag 128 set.
            builder.g = null;
            if (Build.VERSION.SDK_INT >= 29) {
                builder.h = contentIntent;
                builder.e(128, true);
            }
        }
        Notification notification = builder.a();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        // ongoing and not clearable by the user
        notification.flags = 0x22 | notification.flags;
        return notification;
    }

    /**
     * Maps an action's ordinal to an icon and a label resource, then builds a y2.h_2 from the icon
     * id, the resolved label text and the given intent; ordinals 1 and 2 share the decline icon
     * and differ only in label, and any ordinal above 2 throws b.e_2.
     */
    public static h_2 buildAction(Context context, PendingIntent pendingIntent, CallAction callAction) {
        ActionResources actionResources;
        int ordinal = callAction.ordinal();
        if (ordinal == 0) {
            actionResources = new ActionResources(R.drawable.action_ic_answer_call, R.string.oa_call_button_answer);
        } else if (ordinal == 1) {
            actionResources = new ActionResources(R.drawable.action_ic_endcall_decline, R.string.oa_call_button_decline);
        } else {
            if (ordinal != 2) {
                throw new b.e_2();
            }
            actionResources = new ActionResources(R.drawable.action_ic_endcall_decline, R.string.oa_call_button_endcall);
        }
        String string = context.getString(actionResources.labelRes);
        int iconRes = actionResources.iconRes;
        return new h_2(iconRes, string, pendingIntent);
    }

    /**
     * Ordinal 0 opens CallActivity with extra_call_accepted_by_user set to true, ordinals 1 and 2
     * broadcast to OaCallReceiver, and any other ordinal throws b.e_2.
     */
    public static PendingIntent buildActionIntent(Context context, OaCallDisplayInfo oaCallDisplayInfo, CallAction callAction) {
        int ordinal = callAction.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2) {
                String str = callAction.action;
                OaCallReceiver.Companion.getClass();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(oaCallDisplayInfo, "displayInfo");
                Intent intent = new Intent(context, (Class<?>) OaCallReceiver.class);
                intent.setAction(str);
                intent.putExtra("extra_call_display_info", oaCallDisplayInfo);
                // Reject and end both use request code 0, so they stay separate PendingIntents
                // only while their action strings differ, since extras are ignored when matching.
                PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 201326592);
                Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
                return broadcast;
            }
            throw new b.e_2();
        }
        CallActivity.Companion.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(oaCallDisplayInfo, "callPushMessage");
        Intent intent = CallActivity.CallIntentFactory.createIntent(context, oaCallDisplayInfo);
        intent.putExtra("extra_call_accepted_by_user", true);
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 201326592);
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(...)");
        return activity;
    }

    /**
     * Holds the drawable and string resource ids that buildAction turns into a button.
     */
    public static final class ActionResources {
        public final int iconRes;
        public final int labelRes;

        public ActionResources(int iconRes, int labelRes) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
        }
    }
}
