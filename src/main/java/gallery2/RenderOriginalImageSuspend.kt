package gallery2

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.RequestBuilder
import com.linecorp.line.common.PickerMediaItem

import imagelistener.ImageRequestListener

import j7.i_2

import kotlinx.coroutines.withContext

import mt.w0_2

internal suspend fun GalleryLocalImageRenderer.renderOriginalImageSuspend(
    applyDecorations: Boolean,
    item: PickerMediaItem,
    context: Context,
    requestBuilder: RequestBuilder<Drawable>,
    requestOptions: i_2,
    listener: ImageRequestListener,
    imageView: ImageView?
) {
    // Decoration resources finish loading on the w0_2.b context before the request starts, so they
    // are ready when decoding begins.
    if (applyDecorations) {
        val decorationList = item.decorationList
        if (decorationList != null) {
            withContext(w0_2.b) {
                DecorationResourceLoader.load(context, decorationList)
            }
        }
    }
    // Int.MIN_VALUE matches Glide's SIZE_ORIGINAL for both width and height.
    val request = requestBuilder.B(requestOptions).listener(listener)
    if (imageView == null) {
        // Load at the original size without a view target.
        request.J(Int.MIN_VALUE, Int.MIN_VALUE)
    } else {
        request.into(imageView)
    }
}
