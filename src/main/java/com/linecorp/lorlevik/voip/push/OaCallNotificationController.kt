package com.linecorp.lorlevik.voip.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.notification.NotificationChannels.NotificationChannelType
import com.linecorp.lorlevik.voip.ui.call.CallActivity

object OaCallNotificationController {
    suspend fun create(
            context: Context,
            callMessage: OaCallDisplayInfo,
            currentState: CallState2,
            isRemoved: Boolean
    ): Notification {
        val avatar = loadCallThumbnail(context, callMessage.chatIconUrl)
        val contentIntent = createContentIntent(context, callMessage)
        val baseBuilder =
                buildBaseNotification(context, contentIntent, callMessage, avatar, isRemoved)

        // Only these three states add an icon, text and actions. Any other state keeps just the
        // base content.
        when (currentState) {
            CallState2.CONNECTING ->
                    applyConnectingStyle(baseBuilder, context, contentIntent)
            CallState2.INCOMING ->
                    applyIncomingStyle(baseBuilder, context, callMessage, contentIntent)
            CallState2.ONGOING -> applyOngoingStyle(baseBuilder, context, callMessage)
            else -> Unit // Do nothing
        }
        return baseBuilder.build().also {
            // Flags are set on the built Notification, in every state, so the user cannot swipe or
            // clear the call notification.
            it.flags = it.flags or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
        }
    }

    private fun createContentIntent(context: Context, message: OaCallDisplayInfo): PendingIntent =
            CallActivity.IntentFactory.createIntent(context, message)
                    .let { intent ->
                        PendingIntent.getActivity(
                                context,
                                SystemClock.elapsedRealtime().toInt(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

    private fun buildBaseNotification(
        context: Context,
        intent: PendingIntent,
        message: OaCallDisplayInfo,
        avatar: Bitmap?,
        isSilent: Boolean
    ): NotificationCompat.Builder {
        val notificationContentTitle: String = "[${message.botName}] ${message.chatName}"
        // isRemoved routes the notification to the silent channel, so updates after removal make
        // no sound.
        val channelId =
                if (isSilent) NotificationChannelType.GENERAL_SILENT.channelId
                else NotificationChannelType.GENERAL.channelId

        return NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(notificationContentTitle)
            setColor(context.getColor(R.color.notification_action_text_color))
            setWhen(System.currentTimeMillis())
            setLargeIcon(avatar)
            setContentIntent(intent)
            setPriority(NotificationCompat.PRIORITY_MAX)
            setAutoCancel(false)
        }
    }

    private fun applyConnectingStyle(
        builder: NotificationCompat.Builder,
        context: Context,
        intent: PendingIntent
    ): Unit =
            with(builder) {
                setSmallIcon(R.drawable.status_ic_incoming_call)
                setContentText(context.getString(R.string.oa_call_desc_connecting))
                // While connecting, tapping the notification opens nothing. The intent is used
                // only as a full-screen intent, and only on API levels above Q.
                setContentIntent(null)

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    setFullScreenIntent(intent, true)
                }
            }

    private fun applyIncomingStyle(
        builder: NotificationCompat.Builder,
        context: Context,
        callMessage: OaCallDisplayInfo,
        intent: PendingIntent
    ): Unit = with(builder) {
        setSmallIcon(R.drawable.status_ic_incoming_call)
        setContentText(context.getString(R.string.oa_call_desc_incomingcall))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setFullScreenIntent(intent, true)
        }
        // CATEGORY_CALL together with the full-screen intent marks this as an incoming call for
        // the system UI.
        setCategory(NotificationCompat.CATEGORY_CALL)

        // Actions appear in the order they are added: decline first, then answer.
        addAction(buildActionButton(context, callMessage, CallAction.REJECT))
        addAction(buildActionButton(context, callMessage, CallAction.ANSWER))
    }

    private fun applyOngoingStyle(
        builder: NotificationCompat.Builder,
        context: Context,
        callMessage: OaCallDisplayInfo
    ): Unit = with(builder) {
        setSmallIcon(R.drawable.status_ic_ongoing_call)
        setContentText(context.getString(R.string.oa_call_desc_callinprogress))

        addAction(buildActionButton(context, callMessage, CallAction.END))
    }


    private fun buildActionButton(
            context: Context,
            callMessage: OaCallDisplayInfo,
            action: CallAction
    ): NotificationCompat.Action {

        val intent = OaCallReceiver.createActionIntent(context, action, callMessage)
        val spec = resolveButtonSpec(action)

        return NotificationCompat.Action(
                spec.iconRes,
                context.getString(spec.labelRes),
                PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                ))
    }

    private fun resolveButtonSpec(action: CallAction): ActionButtonSpec {
        // The `when` is used as a value without `else`, so it must cover every CallAction. A new
        // action needs its own spec here.
        return when (action) {
            CallAction.ANSWER ->
                    ActionButtonSpec(
                            iconRes = R.drawable.action_ic_answer_call,
                            labelRes = R.string.oa_call_button_answer)
            CallAction.REJECT ->
                    ActionButtonSpec(
                            iconRes = R.drawable.action_ic_endcall_decline,
                            labelRes = R.string.oa_call_button_decline)
            CallAction.END ->
                    ActionButtonSpec(
                            iconRes = R.drawable.action_ic_endcall_decline,
                            labelRes = R.string.oa_call_button_endcall)
        }
    }

    private class ActionButtonSpec(val iconRes: Int, val labelRes: Int)
}
