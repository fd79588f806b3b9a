/*
 * Loads a call's large notification icon from the display info's chat icon URL, falling back to
 * the circle thumbnail drawable when the URL is null.
 */
package com.linecorp.lorlevik.voip.push

import android.content.Context
import com.linecorp.lorlevik.R
import imageurl.DynamicUrlParam
import app.notification2.NotificationDisplayUtility

internal suspend fun loadAvatarIcon(context: Context, displayInfo: OaCallDisplayInfo) =
    NotificationDisplayUtility.loadLargeIconAsync(
        context = context,
        chatIconUrl = displayInfo.chatIconUrl?.let { url ->
            DynamicUrlParam.DefaultOa(url)
        },
        fallbackResId = R.drawable.call_user_thumbnail_circle,
    )
