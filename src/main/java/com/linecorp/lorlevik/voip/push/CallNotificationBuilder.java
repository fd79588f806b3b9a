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

import app.notification2.NotificationDisplayUtility;

import z2.h_2;
import z2.k_2;
import z2.l_2;
import z2.r_2;

public final class CallNotificationBuilder {

    public static Notification buildCallNotification(Context context, OaCallDisplayInfo displayInfo,
            CallPushType type, String channelId, Bitmap avatarBitmap) {
        Intent callIntent = CallActivity.IntentFactory.createIntent(context, displayInfo);
        // Uptime in milliseconds gives each build its own request code, so this content intent
        // never updates an earlier one. The int cast wraps after about 24.8 days of uptime (2^31
        // ms).
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.elapsedRealtime(),
                callIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The action intents all use request code 0. FLAG_UPDATE_CURRENT means a later build
        // replaces the extras held by the earlier intents, so every button carries the latest
        // display info.
        PendingIntent answerPendingIntent = createActionIntent(context, displayInfo, OaCallAction.ANSWER);
        PendingIntent rejectPendingIntent = createActionIntent(context, displayInfo, OaCallAction.REJECT);
        PendingIntent endPendingIntent = createActionIntent(context, displayInfo, OaCallAction.END);

        String callerDisplayName = NotificationDisplayUtility.formatDisplayName(displayInfo);

        k_2 builder = new k_2(context, channelId);
        builder.e = k_2.b(callerDisplayName);
        builder.t = context.getColor(R.color.notification_action_text_color);
        builder.x.when = System.currentTimeMillis();
        IconCompat largeIcon;
        // Without an avatar, no large icon is set.
        if (avatarBitmap == null) {
            largeIcon = null;
        } else {
            largeIcon = new IconCompat(1);
            largeIcon.b = avatarBitmap;
        }
        builder.i = largeIcon;
        builder.g = pendingIntent;
        builder.k = 2;
        builder.e(Notification.FLAG_AUTO_CANCEL, false);

        // This dispatches on declaration order: 0 is connecting, 1 is incoming and 2 is in
        // progress. Reordering CallPushType constants changes which branch runs. Any other ordinal
        // gets no icon, text or actions.
        switch (type.ordinal()) {
            case 0: {
                // Connecting
                builder.x.icon = R.drawable.status_ic_incoming_call;
                builder.c(context.getString(R.string.oa_call_desc_connecting));
                // While connecting, this clears the content intent assigned above.
                builder.g = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder.h = pendingIntent;
                    builder.e(Notification.FLAG_HIGH_PRIORITY, true);
                }
                break;
            }
            case 1: {
                // Incoming call
                builder.x.icon = R.drawable.status_ic_incoming_call;
                builder.c(context.getString(R.string.oa_call_desc_incomingcall));
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    builder.h = pendingIntent;
                    builder.e(Notification.FLAG_HIGH_PRIORITY, true);
                }
                builder.r = Notification.CATEGORY_CALL;
                // On Android 12 and later, unless the manufacturer check matches, the call is
                // passed to l_2 with reject before answer. Otherwise two plain buttons are added,
                // decline first.
                if (sdkInt >= Build.VERSION_CODES.S && !kt.n_2.P(Build.MANUFACTURER, "samsung")) {
                    String personName = NotificationDisplayUtility.formatDisplayName(displayInfo);
                    r_2.b_2 personBuilder = new r_2.b_2();
                    personBuilder.a = personName;
                    r_2 person = personBuilder.a();
                    builder.f(new l_2(1, person, null, rejectPendingIntent, answerPendingIntent));
                } else {
                    builder.b.add(createActionButton(context, rejectPendingIntent, OaCallAction.REJECT));
                    builder.b.add(createActionButton(context, answerPendingIntent, OaCallAction.ANSWER));
                }
                break;
            }
            case 2: {
                // Call in progress
                builder.x.icon = R.drawable.status_ic_ongoing_call;
                builder.c(context.getString(R.string.oa_call_desc_callinprogress));
                // The same split as the incoming case, with only the end intent passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !kt.n_2.P(Build.MANUFACTURER, "samsung")) {
                    String personName = NotificationDisplayUtility.formatDisplayName(displayInfo);
                    r_2.b_2 personBuilder = new r_2.b_2();
                    personBuilder.a = personName;
                    r_2 person = personBuilder.a();
                    builder.f(new l_2(2, person, endPendingIntent, null, null));
                } else {
                    builder.b.add(createActionButton(context, endPendingIntent, OaCallAction.END));
                }
                break;
            }
            default:
                break;
        }

        Notification notification = builder.a();
        // These flags are added after build, so the platform keeps the call notification from
        // being swiped away or cleared.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * This maps an action to its icon and label. REJECT and END share an icon but differ in label.
     * Any other action throws.
     */
    public static h_2 createActionButton(Context context, PendingIntent pendingIntent, OaCallAction action) {
        ActionResources resources;
        switch (action) {
            case ANSWER:
                resources = new ActionResources(R.drawable.action_ic_answer_call, R.string.oa_call_button_answer);
                break;
            case REJECT:
                resources = new ActionResources(R.drawable.action_ic_endcall_decline,
                        R.string.oa_call_button_decline);
                break;
            case END:
                resources = new ActionResources(R.drawable.action_ic_endcall_decline,
                        R.string.oa_call_button_endcall);
                break;
            default:
                throw new b.e_2();
        }
        String label = context.getString(resources.labelRes);
        int iconRes = resources.iconRes;
        return new h_2(iconRes, label, pendingIntent);
    }

    public static PendingIntent createActionIntent(Context context, OaCallDisplayInfo displayInfo,
            OaCallAction action) {
        PendingIntent pendingIntent;
        switch (action) {
            // ANSWER reopens the call screen marked as accepted. REJECT and END go to
            // OaCallReceiver, told apart by their intent action.
            case ANSWER: {
                Intent intent = CallActivity.IntentFactory.createIntent(context, displayInfo);
                intent.putExtra("extra_call_accepted_by_user", true);
                pendingIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            }
            case REJECT:
            case END: {
                Intent intent = new Intent(context, OaCallReceiver.class);
                intent.setAction(action.action);
                intent.putExtra("extra_call_display_info", displayInfo);
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            }
            default:
                throw new b.e_2();
        }
        return pendingIntent;
    }

    /**
     * Pairs a drawable resource id with a string resource id for one action button.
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
