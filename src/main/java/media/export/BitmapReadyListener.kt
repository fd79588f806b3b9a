package media.export

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Hands the loaded drawable's bitmap to onBitmap; a drawable that holds no bitmap is reported to
 * onError.
 */
internal class BitmapReadyListener(
    private val onBitmap: (Bitmap) -> Unit,
    private val onError: (Throwable) -> Unit,
) : Function2<Drawable, Boolean, Unit> {

    override fun invoke(drawable: Drawable, isFirstResource: Boolean) {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap
        if (bitmap != null) {
            onBitmap(bitmap)
        } else {
            onError(IllegalStateException("No bitmap in $drawable"))
        }
    }
}

/** Reports a failed load to onError. */
internal class BitmapFailedListener(
    private val onError: (Throwable) -> Unit,
) : Function1<Throwable?, Unit> {

    override fun invoke(error: Throwable?) {
        onError(error ?: IllegalStateException("Image load failed"))
    }
}
