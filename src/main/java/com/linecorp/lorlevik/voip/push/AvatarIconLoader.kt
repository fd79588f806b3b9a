/*
 * Loads a call notification's avatar icon by passing the thumbnail and a drawable resource to a
 * shared loader.
 */
package com.linecorp.lorlevik.voip.push

import android.content.Context
import com.linecorp.lorlevik.R
import notification.NotificationDisplayUtil
import w6.i_2

/**
 * A null thumbnailUrl skips i_2 and reaches the loader as a null url.
 */
internal suspend fun loadAvatarIcon(
    context: Context,
    info: OaCallDisplayInfo
) = NotificationDisplayUtil.loadNotificationIcon(
    context = context,
    url = info.thumbnailUrl?.let { i_2(it) },
    drawableRes = R.drawable.call_user_thumbnail_circle
)
