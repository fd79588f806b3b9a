/*
 * Groups unrelated static helpers in one object: checks that throw, a logger that filters by
 * priority and prefixes a stack location, Bundle and Intent helpers, navigation lookups,
 * packed-float arithmetic, a timestamp reader over a byte buffer, and a card shadow-padding
 * update. The one larger path, j, turns decoration raw data into a video decoration. For animated
 * stickers it renders each frame to files in a per-sticker folder and reuses that folder when its
 * file count already matches. The wrappers A, k, l, m and t all go through u, which reads the
 * shared threshold b, so changing b enables or silences every one of them at once. Float.a packs
 * two floats and z unpacks scaleFactor with the same layout, the first value in the high 32 bits.
 */
package androidx.datastore.preferences.protobuf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.opengl.GLES11Ext
import android.os.Bundle
import android.os.ConditionVariable
import android.util.Log
import android.view.Surface
import android.view.View
import kotlin.Any
import androidx.cardview.widget.CardView
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.listener.AnimatedDrawable
import card.CardBackground
import card.CardRadiusMath
import card.CardViewHolder
import dialog.SendModeDialog
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.decoration.sticker.AnimatedStickerDecoration
import com.linecorp.lorlevik.R
import com.linecorp.recorder.effect.VideoAvatarFramesDecoration
import com.linecorp.recorder.effect.VideoDecoration
import com.linecorp.recorder.effect.VideoMultipleFramesDecoration
import com.linecorp.recorder.effect.VideoSingleFrameDecoration
import app.core2.PortraitOnSmallScreenActivity
import decoration.DecorationRenderer
import app.media.dialog.SendInputDialogListener
import com.google.android.exoplayer2.util.ParsableByteArray as ParsableBitArray
import files.FileUtils
import app.ocr.LogFormatter
import app.media.sticker.StickerFrameSaver
import gallery.AnimatedStickerSource
import gallery.DecorationRawData
import gallery.GalleryAvatarDecorationRawData
import gallery.GallerySingleFrameDecorationRawData
import geometry.UnitScale
import java.io.File
import kotlin.jvm.internal.Ref
import app.util.LogSink
import app.aldatro.MediaUtils
import app.plugin.AppSettingsStore
import androidx.work.impl.model.WorkSpec as RecordSource
import androidx.work.impl.model.WorkGenerationalId as RecordTarget
import app.render2.BitmapRenderer
import app.glrender.Texture
import app.render2.RenderAndPostTask
import app.sticker.LineStickerDrawables
import support.Logger2
import units.UnitConstants
import androidx.core.app.ActivityCompat

/**
 * Holds no state besides a and b; only u reads b, and the wrappers A, k, l, m and t reach it
 * through u.
 */
object a1_2 : Logger2 {
    @JvmField
    var a: LogSink? = null

    /**
     * Minimum priority u will log, on Android's Log scale where 2 is verbose and 6 is error; calls
     * below it return -1 without logging, so at the default 3 the priority-2 messages from A are
     * dropped.
     */
    @JvmField
    var b: Int = 3

    @JvmStatic
    fun A(message: String) {
        // Priority 2 with the fixed tag "UTS_API"; while b stays 3 this never reaches Log.
        u(2, "UTS_API", message)
    }

    /**
     * Returns defaultValue when key is absent or maps to null; otherwise the stored value's
     * runtime class must be expectedType or a subtype of it.
     */
    @JvmStatic
    fun B(bundle: Bundle, key: String, expectedType: Class<*>, defaultValue: Any?): Any? {
        val value = bundle.get(key) ?: return defaultValue
        // Passing, say, a String value with expectedType Long throws IllegalStateException naming
        // the key and both class names, rather than returning a value of the wrong type.
        if (!expectedType.isAssignableFrom(value.javaClass)) throw IllegalStateException("Invalid conditional user property field type. '%s' expected [%s] but was [%s]".format(key, expectedType.canonicalName, value.javaClass.canonicalName))
        return value
    }

    /**
     * Stores value under the fixed key "value": Double and Long keep their types, and anything
     * else, such as the Int 5 or the Float 1.5f, is stored as the string "5" or "1.5".
     */
    @JvmStatic
    fun Bundle.C(value: Any) = when (value) {
        is Double -> putDouble("value", value)
        is Long -> putLong("value", value)
        else -> putString("value", "$value")
    }

    // True when the byte is not a UTF-8 continuation byte.
    @JvmStatic
    fun D(b1: Byte) = b1 > -65

    /**
     * Packs the receiver's raw bits into the high 32 bits and second's into the low 32; the low
     * half is masked because toLong sign-extends, so -1f (bits 0xBF800000, a negative Int) would
     * otherwise fill the high half with ones.
     */
    @JvmStatic
    infix fun Float.a(second: Float) =
        this.toRawBits().toLong() shl 32 or (second.toRawBits().toLong() and 0xFFFFFFFFL)

    /**
     * Throws IllegalArgumentException with the message exactly as given; no formatting is applied.
     */
    @JvmStatic
    fun b(errorMessageTemplate: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(errorMessageTemplate)
    }

    /**
     * Same check as b but with no message.
     */
    @JvmStatic
    fun c(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }

    /**
     * A null message becomes the text "null" through toString.
     */
    @JvmStatic
    fun d(errorMessageTemplate: String?, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(errorMessageTemplate.toString())
    }

    /**
     * Accepts 0 through size-1 only; with size 0 every index throws.
     */
    @JvmStatic
    fun e(index: Int, size: Int) {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException()
    }

    /**
     * Throws NullPointerException with a fixed message, whereas h throws IllegalStateException for
     * the same null input.
     */
    @JvmStatic
    fun f(value: Any?) {
        if (value == null) throw NullPointerException("Argument must not be null")
    }

    /**
     * State counterpart of c: IllegalStateException with no message.
     */
    @JvmStatic
    fun g(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }

    @JvmStatic
    fun h(value: Any?) {
        if (value == null) throw IllegalStateException()
    }

    /**
     * Builds a two-item chooser with normal send first and silent send second; the listener
     * receives onNormalClick and onSilentClick in that same order.
     */
    @JvmStatic
    fun i(context: Context, onNormalClick: Runnable, onSilentClick: Runnable): SendModeDialog {
        val items = arrayOf<CharSequence>(
            context.getString(R.string.chathistory_send_normal_message),
            context.getString(R.string.chathistory_send_silent_message)
        )
        val listener = SendInputDialogListener(onNormalClick, onSilentClick)
        // The builder comes from the object MediaUtils.getOrCreate returns for
        // AppSettingsStore.KEY, cast to AppSettingsStore; any other type throws
        // ClassCastException.
        val dialog = (MediaUtils.getOrCreate(context, AppSettingsStore.KEY) as AppSettingsStore).dialogBuilder().withContext(context)
        dialog.setItems2(items, listener)
        // The dialog is created before it is returned, so callers receive it already built with
        // its items and listener.
        dialog.create2()
        return dialog
    }

    /**
     * Chooses by the runtime type of the raw data and returns null for unknown types and for any
     * failed animated-sticker step; dir holds one folder of rendered frames per sticker.
     */
    @JvmStatic
    fun j(context: Context, decorationSourceData: DecorationRawData, dir: File): VideoDecoration? {
        return when (decorationSourceData) {
            is AnimatedStickerSource -> {
                val (width: Int, height: Int) = decorationSourceData.resolution
                val packageId = decorationSourceData.packageId
                val stickerId = decorationSourceData.stickerId
                val framesPaths: List<String>
                val thumbnail1: Bitmap
                // The folder is keyed by packageId_stickerId; for example, package 12 and sticker
                // 345 under /cache give /cache/12_345.
                val animFramesDir = File(dir.absolutePath + "/" + packageId + "_" + stickerId)
                animFramesDir.run {
                    if (exists()) {
                        val files = listFiles()
                        // A folder is reused only when its file count equals the number of frame
                        // durations; any other count, or a null result from listFiles, falls
                        // through to rendering again.
                        if (files != null && files.size == decorationSourceData.frameDurationsUs.size) {
                            val decoration = VideoMultipleFramesDecoration(absolutePath, decorationSourceData.resolution, decorationSourceData.translationCoords, decorationSourceData.rotationRadian, decorationSourceData.frameDurationsUs)
                            Log.d("Multiple_FrameExtractor", "skip to extract frames $decoration")
                            // Inside the inline run block this return exits j itself, so no
                            // thumbnail is created on the reuse path.
                            return decoration
                        }
                    }
                    // A null from d1_2.j makes j return null before anything on disk is touched.
                    thumbnail1 = d1_2.j(width, height) ?: return null
                    val mainDecoration = DecorationList()
                    // The thumbnail becomes the base layer of mainDecoration, the scene the
                    // renderer below draws.
                    mainDecoration.setBaseDrawable(BitmapDrawable(context.resources, thumbnail1))
                    val stickerDrawable = LineStickerDrawables.loadLineStickerDrawable(context, packageId, stickerId, true) ?: return null
                    // Only a sticker whose drawable is an AnimatedDrawable is accepted; any other
                    // sticker makes j return null.
                    val stickerDecoration = AnimatedStickerDecoration(stickerDrawable).takeIf { it.drawable is AnimatedDrawable } ?: return null
                    mainDecoration.add(stickerDecoration)
                    if (exists()) {
                        try {
                            // Removes a folder left with a mismatched count; if deletion throws, j
                            // returns null instead of mixing old and new frames.
                            FileUtils.deleteRecursively(this)
                        } catch (e: Exception) {
                            return null
                        }
                    }
                    mkdir()
                    val frameWidth = decorationSourceData.resolution[0]
                    val frameHeight = decorationSourceData.resolution[1]
                    val framesDirPath = absolutePath
                    // Without a constant state no copy can be made, so the frame list is empty and
                    // j returns null.
                    framesPaths = if (stickerDecoration.drawable?.constantState != null) {
                        val savedPaths = ArrayList<String>()
                        // Render a separate copy of the sticker, one loop, frame by frame
                        val copy = stickerDecoration.drawable?.constantState?.newDrawable()
                        // The copy replaces the drawable inside stickerDecoration, which is
                        // already in mainDecoration, so the renderer draws the reset copy at full
                        // frame size, at the origin and with zero rotation.
                        stickerDecoration.setDrawable(copy as AnimatedDrawable)
                        stickerDecoration.resize(frameWidth, frameHeight)
                        stickerDecoration.setPosition(0f, 0f)
                        stickerDecoration.setRotation(0f)
                        (stickerDecoration.drawable as? AnimatedDrawable)?.setLoopCount(1)
                        (stickerDecoration.drawable as? AnimatedDrawable)?.stop()
                        // This counter is shared with StickerFrameSaver, which also receives
                        // savedPaths, the list this block returns.
                        val frameIndex = kotlin.jvm.internal.Ref.IntRef()
                        frameIndex.element = 1
                        val frameCount = stickerDecoration.frameTimesMicros.size
                        val frameSaver = StickerFrameSaver(framesDirPath, savedPaths, stickerDecoration, frameIndex)
                        // Holds the BitmapRenderer class lock for the whole render, so any other
                        // code that locks the same class object waits until every frame is done.
                        val extractedPaths: List<String> = synchronized(BitmapRenderer::class.java) {
                            val renderer = DecorationRenderer(mainDecoration, null)
                            val texture = Texture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, frameWidth, frameHeight)
                            val surfaceTexture = SurfaceTexture(texture.textureId)
                            surfaceTexture.setDefaultBufferSize(frameWidth, frameHeight)
                            val surface = Surface(surfaceTexture)
                            // Rendering goes offscreen into a SurfaceTexture backed by an external
                            // OES texture that matches the frame size.
                            renderer.attachSurface(surface)
                            for (index in 0 until frameCount) {
                                val frame = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888)
                                val frameRendered = ConditionVariable()
                                // Each iteration requests one frame, posts the render-and-save
                                // task with the bitmap and frameRendered, then blocks until
                                // frameRendered is opened, so frames are produced strictly one
                                // after another.
                                renderer.requestFrames(1)
                                renderer.post(RenderAndPostTask(renderer, frame, frameSaver, frameRendered))
                                frameRendered.block()
                            }
                            // Releases the GL texture, SurfaceTexture, Surface and renderer after
                            // the last frame, while the lock is still held.
                            texture.delete()
                            surfaceTexture.release()
                            surface.release()
                            renderer.onSurfaceDestroyed()
                            savedPaths
                        }
                        // Counts the files actually on disk, not the entries in savedPaths; for
                        // example, 12 frame times with 11 files written give an empty list and so
                        // a null result.
                        val savedCount = File(framesDirPath).listFiles()?.size ?: 0
                        if (savedCount >= 1 && savedCount == stickerDecoration.frameTimesMicros.size) extractedPaths else emptyList()
                    } else {
                        emptyList()
                    }
                }
                // A non-empty list is the only success path: it builds the same multi-frame
                // decoration the reuse branch returns, pointing at the folder, and recycles the
                // thumbnail.
                framesPaths.takeIf { it.isNotEmpty() }?.let {
                    val decoration = VideoMultipleFramesDecoration(animFramesDir.absolutePath, decorationSourceData.resolution, decorationSourceData.translationCoords, decorationSourceData.rotationRadian, decorationSourceData.frameDurationsUs)
                    thumbnail1.recycle()
                    return decoration
                }
                null
            }
            is GallerySingleFrameDecorationRawData -> VideoSingleFrameDecoration(decorationSourceData.filePath)
            is GalleryAvatarDecorationRawData -> {
                // Missing avatar info falls back to no mid, hasAvatar false and time 0; a missing
                // transform falls back to scale 1 with zero rotations and offsets.
                val mainInfo = decorationSourceData.avatarMainInfo
                val transform = decorationSourceData.avatarTransform
                VideoAvatarFramesDecoration(
                    decorationSourceData.gestureId,
                    mainInfo?.mid,
                    mainInfo?.hasAvatar ?: false,
                    mainInfo?.time ?: 0L,
                    decorationSourceData.regionCode,
                    decorationSourceData.avatarMeta,
                    transform?.scale ?: 1f,
                    transform?.yRotateDegree ?: 0f,
                    transform?.zRotateDegree ?: 0f,
                    transform?.x ?: 0f,
                    transform?.y ?: 0f,
                    decorationSourceData.textureWidth,
                    decorationSourceData.textureHeight
                )
            }
            else -> null
        }
    }

    /**
     * Debug-level (3) wrapper over u.
     */
    @JvmStatic
    fun k(tag: String, text: String) {
        u(3, tag, text)
    }

    /**
     * l and m both log at error level 6; m also passes the exception to Log and takes its location
     * prefix from that exception's stack.
     */
    @JvmStatic
    fun l(tag: String, text: String) {
        u(6, tag, text)
    }

    @JvmStatic
    fun m(tag: String, text: String, tr: Exception) {
        u(6, tag, text, tr)
    }

    /**
     * requireViewById throws IllegalArgumentException if the activity has no nav_host_fragment
     * view.
     */
    @JvmStatic
    fun n(activity: PortraitOnSmallScreenActivity): NavController {
        // The walk starts at the host view itself and stops when a parent is not a View; if no
        // controller was found by then, an IllegalStateException is thrown.
        val view = ActivityCompat.requireViewById<View>(activity, R.id.nav_host_fragment)
        // Walk up from the host view to the first view that carries a NavController
        return generateSequence(view) { it.parent as? View }
            .mapNotNull { it.getTag(R.id.nav_controller_view_tag) as? NavController }
            .firstOrNull()
            ?: throw IllegalStateException("Activity $activity does not have a NavController set on 2131362460")
    }

    /**
     * Copies id and generation from the receiver into a new RecordTarget.
     */
    @JvmStatic
    fun RecordSource.o(): RecordTarget = RecordTarget(id, generation)

    /**
     * Builds an Intent for the system app-details settings screen of this package, with the data
     * "package:<packageName>".
     */
    @JvmStatic
    fun p(context: Activity): Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.packageName, null))

    /**
     * Unchecked cast: a holder whose cardBackground is not a CardBackground throws
     * ClassCastException.
     */
    @JvmStatic
    fun CardViewHolder.q() = cardBackground as CardBackground

    /**
     * Formats frame i of throwable as "[method:line] "; an out-of-range i, from a short or empty
     * stack, is caught and yields ":".
     */
    @JvmStatic
    fun r(throwable: Throwable, i: Int) = try {
        throwable.stackTrace[i].run {
            "[$methodName:$lineNumber] "
        }
    } catch (e: Exception) {
        ":"
    }

    /**
     * Upper-cases the first character of the permission's label, so "access camera" becomes
     * "Access camera", and returns an empty label unchanged; the NameNotFoundException that
     * getPermissionInfo throws for an unknown permission is not caught here.
     */
    @JvmStatic
    fun s(context: Activity, systemPermission: String): String {
        return context.packageManager.run {
            getPermissionInfo(systemPermission, 0).loadLabel(this).toString()
        }.let { label ->
            val firstChar = label.takeIf { it.isNotEmpty() }?.get(0)?.uppercaseChar() ?: return label
            label.replaceRange(0, 1, "$firstChar")
        }
    }

    /**
     * Info-level (4) wrapper over u.
     */
    @JvmStatic
    fun t(tag: String, text: String) {
        u(4, tag, text)
    }

    /**
     * The shared logger behind A, k, l, m and t: it filters by b, prefixes a location, and calls
     * the android.util.Log method for the priority.
     */
    @JvmStatic
    fun u(priority: Int, tag: String, message: String, tr: Exception? = null): Int {
        // The filter runs before any stack is captured, so a suppressed call costs only this
        // comparison.
        if (priority < b) return -1
        // Without an exception, it creates a Throwable here and takes frame 3, a caller a few
        // levels above this method; with one, it takes frame 0 of that exception. The result reads
        // like "[onCreate:42] failed".
        val text = (if (tr == null) r(Throwable(), 3) else r(tr, 0)) + message
        // Returns Log's result for priorities 2 to 6 and -1 for any other value; among the shown
        // callers, priority 5 is reached only by calling u directly.
        val sb = when (priority) {
            2 -> tr?.let { Log.v(tag, text, it) } ?: Log.v(tag, text)
            3 -> tr?.run { Log.d(tag, text, this) } ?: Log.d(tag, text)
            4 -> tr?.run { Log.i(tag, text, this) } ?: Log.i(tag, text)
            5 -> tr?.run { Log.w(tag, text, this) } ?: Log.w(tag, text)
            6 -> tr?.run { Log.e(tag, text, this) } ?: Log.e(tag, text)
            else -> -1
        }
        return sb
    }

    // Interleaves the characters of both strings, starting with the first one.
    @JvmStatic
    fun v(first: String, second: String): String {
        // first must be as long as second or one character longer: "ace" and "bd" give "abcde",
        // while "a" and "bc" throw.
        val difference = first.length - second.length
        if (difference < 0 || difference > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        val builder = StringBuilder(first.length + second.length)
        // Each position emits first's character and then second's, if it has one, so the last
        // character of a longer first string is emitted alone.
        for (index in first.indices) {
            builder.append(first[index])
            if (second.length > index) {
                builder.append(second[index])
            }
        }
        return builder.toString()
    }

    /**
     * Runs the given function against the builder inside navOptions and returns the built
     * NavOptions, so callers can pass a plain function value instead of a receiver lambda.
     */
    @JvmStatic
    fun w(optionsBuilder: (NavOptionsBuilder) -> Unit): NavOptions = navOptions {
        optionsBuilder(this)
    }

    // Returns -9223372036854775807L when the packet carries no matching timestamp.
    @JvmStatic
    fun x(i: Int, pid: Int, timecodeExtension: ParsableBitArray): Long {
        // Reading starts at offset i; the sentinel is returned if fewer than 5 bytes remain from
        // there.
        timecodeExtension.setPosition(i)
        if (timecodeExtension.bytesLeft() < 5) {
            return -9223372036854775807L
        }
        // Treats the next four bytes as one int and tests its bits: if 0x800000 is set the packet
        // is rejected, and bits 8 to 20 (mask 0x1fff00 shifted right by 8) must equal pid.
        val header = timecodeExtension.readInt()
        if (0x800000 and header != 0) {
            return -9223372036854775807L
        }
        if ((0x1fff00 and header) shr 8 != pid) {
            return -9223372036854775807L
        }
        // With bit 0x20 set, the next byte must be at least 7, at least 7 bytes must remain after
        // it, and the byte after that must have bit 0x10 set; each read moves the position, so a
        // failed test leaves it wherever the reads stopped.
        if (header and 0x20 != 0 && timecodeExtension.readUnsignedByte() >= 7 && timecodeExtension.bytesLeft() >= 7 && (timecodeExtension.readUnsignedByte() and 0x10) == 16) {
            val bytes = ByteArray(6)
            timecodeExtension.readBytes(bytes, 0, 6)
            // Builds a 33-bit value from the next six bytes: bytes 0 to 3 give the top 32 bits and
            // the top bit of byte 4 gives the lowest, so 00 00 00 01 80 yields (1 shl 1) or 1 = 3.
            // Byte 5 is read but not used, and masking with 0xff undoes each byte's sign
            // extension.
            val high = ((bytes[0].toLong() and 0xffL) shl 25) or
                ((bytes[1].toLong() and 0xffL) shl 17) or
                ((bytes[2].toLong() and 0xffL) shl 9) or
                ((bytes[3].toLong() and 0xffL) shl 1)
            return ((0xffL and bytes[4].toLong()) shr 7) or high
        }
        // Reached when bit 0x20 is clear or one of its three tests fails.
        return -9223372036854775807L
    }

    // Multiplies a packed size by a packed scale factor.
    @JvmStatic
    fun z(packedSize: Long, scaleFactor: Long): Long {
        // The width and height come from UnitScale on packedSize; scaleFactor holds the x factor
        // in its high 32 bits and the y factor in its low 32, the layout Float.a produces.
        val originalScaleX = UnitScale.width(packedSize)
        val unspecified = UnitConstants.UNSPECIFIED
        // An unspecified factor throws before any arithmetic; otherwise a size of 100 by 40 with
        // factors 2 and 0.5 gives 200 and 20, which are passed to d1_2.a.
        if (scaleFactor == unspecified) {
            throw IllegalStateException("ScaleFactor is unspecified")
        }
        val scaledX = Float.fromBits((scaleFactor shr 32).toInt()) * originalScaleX
        val originalScaleY = UnitScale.height(packedSize)
        if (scaleFactor == unspecified) {
            throw IllegalStateException("ScaleFactor is unspecified")
        }
        return d1_2.a(scaledX, Float.fromBits((scaleFactor and 0xffffffffL).toInt()) * originalScaleY)
    }

    /**
     * Syncs the card background with the holder's padding settings, then sets the shadow padding
     * from the updated values.
     */
    override fun y(holder: CardViewHolder, f: Float) {
        val background = holder.q()
        val forceCompatPadding = holder.getForceCompatPadding()
        val preventCornerOverlap = holder.getPreventCornerOverlap()
        // Updates only on change: a new padding f or a changed flag rewrites all three values,
        // recomputes the bounds and invalidates; identical values skip the redraw.
        if (f != background.padding || background.insetForPadding != forceCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = f
            background.insetForPadding = forceCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without forced compat padding the shadow takes no space, so the padding is zeroed.
        if (!holder.getForceCompatPadding()) {
            holder.setShadowPadding(0, 0, 0, 0)
        } else {
            val elevation = holder.q().padding
            val radius = holder.q().radius
            // The paddings from CardRadiusMath are rounded up to whole pixels, so 3.2 becomes 4
            // rather than 3.
            val horizontalPadding = Math.ceil(CardRadiusMath.horizontalPadding(elevation, radius, holder.getPreventCornerOverlap()).toDouble()).toInt()
            val verticalPadding = Math.ceil(CardRadiusMath.verticalPadding(elevation, radius, holder.getPreventCornerOverlap()).toDouble()).toInt()
            holder.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }
}
