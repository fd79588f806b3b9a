/*
 * Starts a Glide load for a picker item, optionally preparing its stickers first. When decorations
 * are wanted, sticker drawables are applied to the item's decoration list inside withContext on
 * w0_2.b, which completes before the request is built. Options and listener are then attached.
 */
package gallery2

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.RequestBuilder
import com.linecorp.line.common.PickerMediaItem

import app.glide.config.DrawableTarget
import com.linecorp.line.media.picker.fragment.sticker.StickerUtils

import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.withContext

import mt.w0_2

internal suspend fun GalleryLocalImageRenderer.renderOriginalImageSuspend(
    applyDecorations: Boolean,
    item: PickerMediaItem,
    context: Context,
    requestBuilder: RequestBuilder<Drawable>,
    requestOptions: RequestOptions,
    listener: DrawableTarget?,
    imageView: ImageView?
) {
    if (applyDecorations) {
        val decorationList = item.decorationList
        if (decorationList != null) {
            withContext(w0_2.b) {
                StickerUtils.applyStickerDrawables(context, decorationList.decorations, false)
            }
        }
    }
    val request = requestBuilder.apply(requestOptions).listener(listener)
    // With a view the request loads into it; otherwise it is only submitted.
    if (imageView == null) {
        // Load at the original size without a view target.
        request.submit(Int.MIN_VALUE, Int.MIN_VALUE)
    } else {
        request.into(imageView)
    }
}
