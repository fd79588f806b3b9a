/*
 * Turns a picker media request into a Glide BitmapDrawable resource in three stages. decode first
 * gets a source bitmap by media type. Images come from a thumbnail or a full decode through
 * decodeWithSampleSize, videos from a retriever frame or a thumbnail, and type 2 uses the
 * request's own bitmap; each source falls back to the next when it yields null. The bitmap then
 * goes through the filter handler, a matrix crop into the crop rectangle, and either a decoration
 * render on a parceled copy of the decoration list or a 9:16 background. A null bitmap after any
 * stage ends in a null result.
 */
package gallery2

import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableResource
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.apng.ApngDrawable
import com.linecorp.line.media.editor.action.RenderRect
import com.linecorp.line.media.editor.decoration.core.DrawableDecoration
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.yuki.decoration.AvatarDecoration

import app.aldatro.MediaUtils

import app.plugin.MediaItemHandler
import app.plugin.MediaPickerHost

import com.linecorp.line.common.util.ZeroCheck

import app.media.editor.ClampedSize

import image.BitmapWriter

import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import app.io.StreamUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sqrt

import app.diagnostics.Logger2

import app.render2.BitmapRenderer

import app.media.graphics.ImageHelper

import video.VideoFrameRetriever

/**
 * Glide decoder for picker items. Type 0 decodes an image file, 1 a video frame or a clear one, and 2 uses
 * the bitmap carried by the request. Any other type yields null. Filter, crop and decorations then
 * run in that order.
 */
class GalleryLocalImageDecoder(
    val context: Context,
    val bitmapPool: BitmapPool
) : ResourceDecoder<PickerMediaItemRequest, BitmapDrawable> {

    @Throws(IOException::class)
    override fun decode(
        source: PickerMediaItemRequest,
        width: Int,
        height: Int,
        options: Options
    ): Resource<BitmapDrawable>? {
        // The request fields are read once up front; filterType is read again after the type
        // branch to pick the filter.
        val mediaId = source.id
        val contentUri = source.contentUri
        val filePath = source.legacyFilePath
        val type = source.mediaType
        val filterType = source.adaptedFilterId
        // needsFilter is true unless filterType is none. The transparent-bitmap branch never filters.
        val decoded: DecodedBitmap? = when (type) {
            // image
            0 -> {
                val file = File(filePath.removePrefix("file://"))
                // A non-empty contentUri is parsed as it is; otherwise the URI is looked up in
                // MediaStore by the file's display name and byte length.
                val uri: Uri? = if (!contentUri.isNullOrEmpty()) {
                    Uri.parse(contentUri)
                } else {
                    // Look up the MediaStore entry by display name and size.
                    val cursor = runCatching {
                        // A query error is logged and becomes a null cursor, which leaves the URI
                        // null.
                        context.contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null,
                            "_display_name=? AND _size=?",
                            arrayOf(file.name, file.length().toString()),
                            null
                        )
                    }.onFailure {
                        Log.e("ImageIOUtils", "getContentUriFromFile error : $it")
                    }.getOrNull()
                    if (cursor == null) {
                        null
                    } else {
                        runCatching {
                            // Only the first matching row is used; an empty result gives a null
                            // URI.
                            if (cursor.moveToFirst()) {
                                val id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
                                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong())
                            } else {
                                null
                            }
                        }.onFailure {
                            Log.e("ImageIOUtils", "getContentUriFromFile error : $it")
                            // The cursor is closed on both the failure and the success path.
                            StreamUtils.closeQuietly(cursor)
                        }.onSuccess {
                            StreamUtils.closeQuietly(cursor)
                        }.getOrNull()
                    }
                }
                // decodeWithSampleSize returns null for a null URI, even in legacy storage mode,
                // so a failed lookup leaves the full-decode path without a bitmap.
                if (uri == null) {
                    Log.w("GalleryLocalImageDecode", "decodeImage contentUri is null. PickerMediaItemRequest : $source")
                }
                var bitmap: Bitmap?
                if (source.isThumbnail) {
                    // A zero mediaId skips the thumbnail lookup and goes straight to the full
                    // decode.
                    bitmap = if (mediaId != 0L) {
                        val contentResolver = context.contentResolver
                        // Above API 28 the thumbnail comes from loadThumbnail at 800x800, and only
                        // when there is a contentUri. Older versions try MediaStore's MINI, then
                        // MICRO thumbnail and apply the request rotation here, as
                        // decodeWithSampleSize does for the full decode.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            if (contentUri != null) {
                                ImageHelper.loadThumbnail(contentResolver, Uri.parse(contentUri), Size(800, 800))
                            } else {
                                null
                            }
                        } else {
                            val thumbnail = MediaStore.Images.Thumbnails.getThumbnail(
                                contentResolver, mediaId, MediaStore.Images.Thumbnails.MINI_KIND, null
                            ) ?: MediaStore.Images.Thumbnails.getThumbnail(
                                contentResolver, mediaId, MediaStore.Images.Thumbnails.MICRO_KIND, null
                            )
                            TransformationUtils.rotateImage(thumbnail, source.rotation.toInt())
                        }
                    } else {
                        null
                    }
                    // A missing thumbnail falls back to a full decode.
                    if (bitmap == null) {
                        bitmap = decodeWithSampleSize(uri, file, source)
                    }
                } else {
                    bitmap = decodeWithSampleSize(uri, file, source)
                }
                DecodedBitmap(bitmap, !ZeroCheck.INSTANCE.isZero(filterType))
            }
            // video
            1 -> {
                // The transparent-only branch works only from the video's width and height.
                // Without a contentUri it yields a null bitmap, which makes decode return null.
                if (source.shouldBeTransparentBitmapOnlyVideo) {
                    if (contentUri == null) {
                        DecodedBitmap(null, false)
                    } else {
                        val frameSource = d1_2.y(context, contentUri, filePath)
                        DecodedBitmap(d1_2.j(frameSource.videoWidth, frameSource.videoHeight), false)
                    }
                } else {
                    var bitmap: Bitmap? = null
                    if (contentUri != null) {
                        // A negative start point is clamped to 0. OPTION_CLOSEST_SYNC returns the
                        // sync frame nearest that time, and the frame is copied to a mutable
                        // ARGB_8888 bitmap.
                        val frameTimeUs = source.videoStartPointInUs.coerceAtLeast(0L)
                        // Under scoped storage the retriever opens the content URI, otherwise the
                        // legacy file path.
                        val path = if (MediaUtils.isScopedStorageActive()) contentUri else filePath
                        val retriever = VideoFrameRetriever(context, path).retriever
                        bitmap = try {
                            retriever.getFrameAtTime(frameTimeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                                ?.copy(Bitmap.Config.ARGB_8888, true)
                        } catch (e: Throwable) {
                            // Failures are reported only when the host component is enabled.
                            // Either way the bitmap stays null, and the retriever is released in
                            // finally.
                            if (MediaUtils.getComponent(context, MediaPickerHost.KEY).isEnabled()) {
                                MediaUtils.getComponent(context, MediaPickerHost.KEY).reportError(
                                    e,
                                    "VideoThumbnailUtil",
                                    "Failed to generate video specific frame bitmap",
                                    "VideoFrameUtil.getVideoFrame()"
                                )
                            }
                            null
                        } finally {
                            retriever.release()
                        }
                    }
                    // If there is no frame, or no contentUri, a thumbnail is tried instead. Above
                    // API 28 this is loadThumbnail at 512x384 with errors logged; below it,
                    // MediaStore MINI, then MICRO, then a thumbnail built from filePath.
                    if (bitmap == null) {
                        val contentResolver = context.contentResolver
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            if (contentUri != null) {
                                bitmap = runCatching {
                                    ImageHelper.loadThumbnail(contentResolver, Uri.parse(contentUri), Size(512, 384))
                                }.onFailure {
                                    Logger2.error("GalleryLocalImageDecode", "loadThumbnail failed", it)
                                }.getOrNull()
                            }
                        } else {
                            bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                                contentResolver, mediaId, MediaStore.Video.Thumbnails.MINI_KIND, null
                            ) ?: MediaStore.Video.Thumbnails.getThumbnail(
                                contentResolver, mediaId, MediaStore.Video.Thumbnails.MICRO_KIND, null
                            ) ?: ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND)
                        }
                    }
                    DecodedBitmap(bitmap, !ZeroCheck.INSTANCE.isZero(filterType))
                }
            }
            // bitmap supplied with the request
            2 -> DecodedBitmap(source.videoSnapshot, !ZeroCheck.INSTANCE.isZero(filterType))
            else -> null
        }

        // Post-processing runs filter, then crop, then decorations or background. Each step
        // replaces bitmap, so later steps see the earlier result.
        if (decoded != null) {
            var bitmap = decoded.bitmap
            if (bitmap != null) {
                if (decoded.needsFilter) {
                    // A null from applyFilter skips the crop and ends with a null result.
                    bitmap = MediaUtils.getComponent(context, MediaItemHandler.KEY)
                        .applyFilter(context, bitmap, filterType)
                }
                if (bitmap != null) {
                    val cropData = source.cropData
                    if (cropData != null) {
                        val cropRect = cropData.destRect
                        // The output has the crop rectangle's size, and the source is mapped into
                        // it by a matrix built around the bitmap's center.
                        val cropped = Bitmap.createBitmap(
                            cropRect.width().toInt(),
                            cropRect.height().toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        val centerX = bitmap.width / 2.0f
                        val centerY = bitmap.height / 2.0f
                        val left = centerX - cropRect.width() / 2.0f
                        val top = centerY - cropRect.height() / 2.0f
                        val canvas = Canvas(cropped)
                        val matrix = Matrix()
                        val transform = cropData.cropTransform
                        // Dividing by the bitmap size makes the scaled bitmap exactly
                        // transform.scaleX by transform.scaleY pixels, so the transform holds
                        // target dimensions rather than factors.
                        val scaleX = transform.scaleX / bitmap.width
                        val scaleY = transform.scaleY / bitmap.height
                        // The angle is negated here and the y offset is negated below, so the
                        // transform's rotation and y axis run opposite to the canvas's.
                        val degrees = -Math.toDegrees(transform.rotationRadian.toDouble()).toFloat()
                        matrix.postScale(scaleX, scaleY, centerX, centerY)
                        matrix.postRotate(degrees, centerX, centerY)
                        matrix.postTranslate(transform.x, -transform.y)
                        // Example: a 1000x800 bitmap with a 600x400 crop gives a center of (500,
                        // 400) and left/top of (200, 200). This shift moves the center to (300,
                        // 200), the middle of the output.
                        matrix.postTranslate(-left, -top)
                        canvas.drawBitmap(bitmap, matrix, null)
                        canvas.setBitmap(null)
                        bitmap = cropped
                    }
                }
                if (source.shouldDrawDecorations) {
                    if (bitmap != null) {
                        val decorationList = source.decorationList
                        if (decorationList != null) {
                            // drawable wraps the filtered or cropped bitmap and serves as the
                            // render's base.
                            val drawable = BitmapDrawable(context.resources, bitmap)
                            // Work on a copy so the request's decoration list stays untouched.
                            val parcel = Parcel.obtain()
                            // Writing to a parcel and reading it back gives a separate
                            // DecorationList with the same entries in the same order.
                            decorationList.writeToParcel(parcel, 0)
                            parcel.setDataPosition(0)
                            val copiedList = DecorationList.CREATOR.createFromParcel(parcel)
                            val decorations = decorationList.decorations
                            // Decorations are matched to the copy by index, so this relies on the
                            // copy having the original's length and order. DrawableDecoration
                            // entries get the original drawable, AvatarDecoration entries get its
                            // bufferWrapper, and other types keep what the parcel restored.
                            for (i in 0 until decorations.size) {
                                val decoration = decorations[i] as MediaDecoration
                                val copiedDecorations = copiedList.decorations
                                if (decoration is DrawableDecoration) {
                                    val copiedDecoration = copiedDecorations[i] as DrawableDecoration
                                    var decorationDrawable: Drawable? = decoration.drawable
                                    // An ApngDrawable is replaced by a new instance from its
                                    // constant state, so stopping it leaves the original drawable
                                    // running.
                                    if (decorationDrawable is ApngDrawable) {
                                        // Render a still frame of the animation.
                                        decorationDrawable = decorationDrawable.constantState?.newDrawable()
                                        val apngDrawable = decorationDrawable as ApngDrawable
                                        apngDrawable.stop()
                                        apngDrawable.b(0)
                                    }
                                    copiedDecoration.setDrawable(decorationDrawable)
                                } else if (decoration is AvatarDecoration) {
                                    (copiedDecorations[i] as AvatarDecoration).bufferWrapper = decoration.bufferWrapper
                                }
                            }
                            // For type 2 with a base decoration, the bitmap becomes the base
                            // drawable directly. Otherwise the base is the bitmap when there is no
                            // base decoration, or else d1_2.v's result for the render rectangle's
                            // size, with the plain drawable used if that is null.
                            if (type == 2 && copiedList.baseDecoration != null) {
                                copiedList.setBaseDrawable(drawable)
                            } else {
                                val baseDrawable = if (copiedList.baseDecoration == null) {
                                    drawable
                                } else {
                                    d1_2.v(
                                        drawable,
                                        copiedList.renderRect.width().toInt(),
                                        copiedList.renderRect.height().toInt()
                                    ) ?: drawable
                                }
                                copiedList.setBaseDrawable(baseDrawable)
                                // The base decoration itself always receives the unchanged
                                // drawable.
                                copiedList.baseDecoration?.setDrawable(drawable)
                            }
                            // With keepOriginalSize the render uses the bitmap's own size. With a
                            // fit size, a copy of the render rectangle is scaled center-inside
                            // that size. Otherwise the list's default render is used.
                            val rendered: Bitmap? = if (source.keepOriginalSize) {
                                BitmapRenderer.INSTANCE.renderWithSize(
                                    copiedList,
                                    ClampedSize(bitmap.width.toFloat(), bitmap.height.toFloat())
                                )
                            } else {
                                val targetSize = source.drawingDecorationFitSize
                                if (targetSize != null) {
                                    val rect = RenderRect(copiedList.renderRect)
                                    BitmapRenderer.scaleCenterInside(rect, targetSize.width.toFloat(), targetSize.height.toFloat())
                                    BitmapRenderer.INSTANCE.renderWithSize(copiedList, ClampedSize(rect.width(), rect.height()))
                                } else {
                                    BitmapRenderer.INSTANCE.render(copiedList)
                                }
                            }
                            // A failed render keeps the undecorated bitmap rather than clearing
                            // it.
                            if (rendered != null) {
                                bitmap = rendered
                            }
                        } else if (source.needGradientBackground) {
                            // Place the image on a 9:16 background.
                            val bitmapWidth = bitmap.width
                            val bitmapHeight = bitmap.height
                            // Example: 1080x1080 gives expandedHeight 1920, so the target is
                            // 1080x1920. A 1080x2400 image is taller than 1920, so the width
                            // becomes 2400*9/16 = 1350 instead. Integer division rounds down.
                            val expandedHeight = bitmapWidth * 16 / 9
                            val (targetWidth, targetHeight) = if (expandedHeight >= bitmapHeight) {
                                bitmapWidth to expandedHeight
                            } else {
                                bitmapHeight * 9 / 16 to bitmapHeight
                            }
                            // The background is the image itself, center-cropped from the pool to
                            // fill the target size.
                            val background = TransformationUtils.centerCrop(bitmapPool, bitmap, targetWidth, targetHeight)
                            val resultBitmap = Bitmap.createBitmap(
                                background.width,
                                background.height,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(resultBitmap)
                            canvas.drawBitmap(background, 0.0f, 0.0f, null)
                            // The image is centered along the axis it does not fill. Example:
                            // 1080x1080 on 1080x1920 gets offsetY (1920-1080)/2 = 420, and
                            // 1080x2400 on 1350x2400 gets offsetX 135.
                            val (offsetX, offsetY) = if (bitmap.width == background.width) {
                                0.0f to ((background.height - bitmap.height) / 2).toFloat()
                            } else {
                                ((background.width - bitmap.width) / 2).toFloat() to 0.0f
                            }
                            canvas.drawBitmap(bitmap, offsetX, offsetY, null)
                            canvas.setBitmap(null)
                            bitmap = resultBitmap
                        }
                    } else {
                        bitmap = null
                    }
                }
                // The resource is tied to bitmapPool so Glide can return the bitmap to the pool
                // when it recycles the resource.
                if (bitmap != null) {
                    val drawable = BitmapDrawable(context.resources, bitmap)
                    return BitmapDrawableResource(drawable, bitmapPool)
                }
            }
        }
        return null
    }

    /**
     * Every request is accepted; decode returns null for unknown media types.
     */
    override fun handles(source: PickerMediaItemRequest, options: Options): Boolean {
        return true
    }

    /**
     * Returns a full-image decode, downsampled unless keepOriginalSize is set and rotated by the
     * request rotation; a null URI or a failed decode gives null. Legacy storage mode reads the
     * file directly, while other modes read the URI through a file descriptor. Both paths rethrow
     * OutOfMemoryError.
     */
    fun decodeWithSampleSize(uri: Uri?, file: File, request: PickerMediaItemRequest): Bitmap? {
        if (uri == null) {
            return null
        }
        val sampleSize: Int = if (request.keepOriginalSize) {
            1
        } else {
            val dimension = BitmapWriter.readSize(file)
            val imageWidth: Int = dimension.first
            val imageHeight: Int = dimension.second
            // When both dimensions are non-positive the sample size is 0, which BitmapFactory
            // treats as 1.
            if (imageWidth <= 0 && imageHeight <= 0) {
                0
            } else {
                // s is the smallest integer with w*h/s² at most 4194304 pixels. It is then doubled
                // until the longer side divided by s fits maxTextureSize (4096 above xxhdpi, else
                // 2048). Example: 4000x3000 gives ceil(sqrt(2.86)) = 2, and 4000/2 = 2000 fits
                // 2048, so 2.
                var size = ceil(sqrt((imageWidth * imageHeight).toDouble() / 4194304)).toInt()
                val maxSide = max(imageWidth, imageHeight)
                val maxTextureSize = if (Resources.getSystem().displayMetrics.densityDpi > DisplayMetrics.DENSITY_XXHIGH) 4096 else 2048
                while (maxSide / size > maxTextureSize) {
                    size *= 2
                }
                size
            }
        }
        val decoded: Bitmap? = if (MediaUtils.isLegacyStorageMode()) {
            Log.d(
                "ImageIOUtils",
                "decodeFileWithSampleSizeOnLegacyStorage file : $file, sampleSize : $sampleSize"
            )
            val options = BitmapFactory.Options()
            options.inSampleSize = sampleSize
            options.inJustDecodeBounds = false
            val config = Bitmap.Config.ARGB_8888
            options.inPreferredConfig = config
            runCatching {
                FileInputStream(file).use { stream ->
                    val bitmap = BitmapFactory.decodeStream(stream, null, options)
                    // If the decoder returned another config, an ARGB_8888 copy replaces it. The
                    // original is recycled unless copy returned the same object.
                    if (bitmap != null && bitmap.config != config) {
                        val copied = bitmap.copy(config, false)
                        if (bitmap != copied && !bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                        copied
                    } else {
                        bitmap
                    }
                }
            }.getOrElse { e ->
                Log.e("ImageIOUtils", "decodeFileWithSampleSizeOnLegacyStorage error : $e")
                // Other errors give null, but OutOfMemoryError is passed on to the caller.
                if (e is OutOfMemoryError) {
                    throw e
                }
                null
            }
        } else {
            // A failure to open the descriptor is logged and gives null.
            val descriptor = runCatching {
                context.contentResolver.openFileDescriptor(uri, "r")
            }.onFailure {
                Log.e("ImageIOUtils", "decodeFileWithSampleSize error : $it")
            }.getOrNull()
            if (descriptor == null) {
                null
            } else {
                runCatching {
                    val options = BitmapFactory.Options()
                    options.inSampleSize = sampleSize
                    options.inJustDecodeBounds = false
                    val config = Bitmap.Config.ARGB_8888
                    options.inPreferredConfig = config
                    val bitmap = BitmapFactory.decodeFileDescriptor(descriptor.fileDescriptor, null, options)
                    if (bitmap != null && bitmap.config != config) {
                        val copied = bitmap.copy(config, false)
                        if (bitmap != copied && !bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                        copied
                    } else {
                        bitmap
                    }
                }.onFailure { e ->
                    Log.e("ImageIOUtils", "decodeFileWithSampleSize error : ", e)
                    // The descriptor is closed on both outcomes, before any OutOfMemoryError is
                    // rethrown.
                    StreamUtils.closeQuietly(descriptor)
                    if (e is OutOfMemoryError) {
                        throw e
                    }
                }.onSuccess {
                    StreamUtils.closeQuietly(descriptor)
                }.getOrNull()
            }
        }
        // Rotation applies to both storage paths.
        return if (decoded != null) TransformationUtils.rotateImage(decoded, request.rotation.toInt()) else null
    }
}
