/*
 * Builds the call notification for one of three call phases, along with the PendingIntents behind
 * its buttons. buildCallNotification creates the activity intent for the body and full-screen
 * launch and asks createActionIntent for answer, reject and end intents. It then picks icon, text
 * and buttons by the ordinal of the push type. Buttons come either from CallStyle or from
 * createActionButton, which turns an action into an icon, a label and an intent through
 * ActionResources. Answer reopens CallActivity, while reject and end go as broadcasts to
 * OaCallReceiver.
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

import app.notification2.NotificationDisplayUtility;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

public final class CallNotificationBuilder {

    /**
     * Returns a notification that stays until cancelled: auto cancel is off, and the ongoing and
     * no-clear flags are added after building. A type whose ordinal is not 0, 1 or 2 gets only the
     * title, colour, time, icon, intent and priority set before the switch.
     */
    public static Notification buildCallNotification(Context context, OaCallDisplayInfo displayInfo,
            CallPushType type, String channelId, Bitmap avatarBitmap) {
        Intent callIntent = CallActivity.IntentFactory.createIntent(context, displayInfo);
        // The request code is the uptime in milliseconds, truncated to int, so it serves only as a
        // distinguishing number. Each build therefore usually gets its own PendingIntent instead
        // of updating the answer action's, which uses request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.elapsedRealtime(),
                callIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // All three intents are built on every call, though a phase uses at most two of them. Each
        // creation with FLAG_UPDATE_CURRENT rewrites the extras of any matching PendingIntent, so
        // buttons on older notifications carry the newest display info.
        PendingIntent answerPendingIntent = createActionIntent(context, displayInfo, CallAction.ANSWER);
        PendingIntent rejectPendingIntent = createActionIntent(context, displayInfo, CallAction.REJECT);
        PendingIntent endPendingIntent = createActionIntent(context, displayInfo, CallAction.END);

        String callerDisplayName = NotificationDisplayUtility.formatCallDisplayName(displayInfo);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(callerDisplayName);
        builder.setColor(context.getColor(R.color.notification_action_text_color));
        builder.setWhen(System.currentTimeMillis());
        IconCompat largeIcon;
        if (avatarBitmap == null) {
            largeIcon = null;
        } else {
            largeIcon = IconCompat.createWithBitmap(avatarBitmap);
        }
        // A null avatar clears the large icon; toIcon converts the compat icon to the platform
        // Icon the builder takes.
        builder.setLargeIcon(largeIcon == null ? null : largeIcon.toIcon(context));
        builder.setContentIntent(pendingIntent);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setAutoCancel(false);

        // Relies on the constant order of CallPushType: 0 connecting, 1 incoming, 2 in progress.
        // Reordering the enum changes which branch runs.
        switch (type.ordinal()) {
            case 0: {
                // Connecting
                builder.setSmallIcon(R.drawable.status_ic_incoming_call);
                builder.setContentText(context.getString(R.string.oa_call_desc_connecting));
                // Removes the content intent set above, so while connecting a tap on the body
                // opens nothing. On Android 10 and later the full-screen intent still launches the
                // activity.
                builder.setContentIntent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder.setFullScreenIntent(pendingIntent, true);
                }
                break;
            }
            case 1: {
                // Incoming call
                builder.setSmallIcon(R.drawable.status_ic_incoming_call);
                builder.setContentText(context.getString(R.string.oa_call_desc_incomingcall));
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    builder.setFullScreenIntent(pendingIntent, true);
                }
                // Only the incoming phase sets the call category.
                builder.setCategory(Notification.CATEGORY_CALL);
                // On Android 12 and later, unless the manufacturer check matches, the call is
                // given to CallStyle with reject before answer. Otherwise two plain buttons are added,
                // decline first.
                if (sdkInt >= Build.VERSION_CODES.S && !Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                    String personName = NotificationDisplayUtility.formatCallDisplayName(displayInfo);
                    Person person = new Person.Builder().setName(personName).build();
                    builder.setStyle(NotificationCompat.CallStyle.forIncomingCall(person, rejectPendingIntent, answerPendingIntent));
                } else {
                    builder.addAction(createActionButton(context, rejectPendingIntent, CallAction.REJECT));
                    builder.addAction(createActionButton(context, answerPendingIntent, CallAction.ANSWER));
                }
                break;
            }
            case 2: {
                // Call in progress
                builder.setSmallIcon(R.drawable.status_ic_ongoing_call);
                builder.setContentText(context.getString(R.string.oa_call_desc_callinprogress));
                // Same device check as for incoming calls; the ongoing CallStyle takes just the
                // end intent as its hang-up button.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                    String personName = NotificationDisplayUtility.formatCallDisplayName(displayInfo);
                    Person person = new Person.Builder().setName(personName).build();
                    builder.setStyle(NotificationCompat.CallStyle.forOngoingCall(person, endPendingIntent));
                } else {
                    builder.addAction(createActionButton(context, endPendingIntent, CallAction.END));
                }
                break;
            }
            default:
                break;
        }

        Notification notification = builder.build();
        // The flags are ORed onto the built object, so they add to whatever the builder set.
        // FLAG_NO_CLEAR keeps the notification out of clear-all.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * REJECT and END share the decline icon and differ only in the label. The throwing default can
     * run only for an enum constant not listed here.
     */
    public static NotificationCompat.Action createActionButton(Context context, PendingIntent pendingIntent, CallAction action) {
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
                throw new kotlin.NoWhenBranchMatchedException();
        }
        String label = context.getString(resources.labelRes);
        int iconRes = resources.iconRes;
        return new NotificationCompat.Action(iconRes, label, pendingIntent);
    }

    /**
     * ANSWER reopens CallActivity with the accepted flag, which handleIntent copies into the view
     * model. Both branches use request code 0 and FLAG_UPDATE_CURRENT, so each kind resolves to
     * one shared PendingIntent whose extras are replaced on every call.
     */
    public static PendingIntent createActionIntent(Context context, OaCallDisplayInfo displayInfo,
            CallAction action) {
        PendingIntent pendingIntent;
        switch (action) {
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
                // Both broadcasts target the same receiver with request code 0, so the action name
                // is what keeps reject and end apart. Extras do not count when PendingIntents are
                // matched.
                intent.setAction(action.getActionName());
                intent.putExtra("extra_call_display_info", displayInfo);
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return pendingIntent;
    }

    /**
     * Pairs a drawable id with a string id; the label is resolved through the context only when
     * the action is built.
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
