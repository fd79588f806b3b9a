/*
 * Gathers unrelated static helpers on one class that also gives fixed default answers for three
 * provider interfaces. Sticker decorations get drawables loaded by sticker type, and the editor
 * done step applies decorations at once, then posts delayed work to the main thread. A group of
 * 8-word multi-precision routines multiply, square, subtract and reduce against Z, with i as the
 * shared reduction that h, l and m all finish with. Other helpers hex-encode bytes, format dates,
 * test whether a drawable is unusable, await a review flow and binary-search a vector by key. No
 * mutable state is shared; the companion holds only constant arrays and two instances.
 */
package androidx.compose.foundation.lazy.layout

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.ConditionVariable
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.editor.params.EditorEvent
import app.events.EventDispatcher
import app.media.MediaItemManager
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.decoration.list.DecorationList
import arith.NatMath
import app.media.picker.CallbackWrapper
import androidx.compose.runtime.collection.MutableVector as ObjectVector
import com.google.android.gms.internal.measurement.x9_2
import com.google.android.play.core.assetpacks.p2_2
import com.google.android.play.core.review.ReviewManager as b_2
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration
import com.linecorp.line.media.picker.fragment.sticker.model.LineSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LineMelderel
import common.ActionHandler
import common.FlagRegistry
import common.ValueProvider
import com.linecorp.apng.ApngDrawable as ManagedDrawable
import handler.ErrorCallbackWrapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import loader.StickerDrawableLoader
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as CallbackObserver
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import app.plugin.StickerRepository as StickerService
import app.media.sticker.DrawableCallbackLambda
import app.media.sticker.IgnoreErrorLambda
import app.media.sticker.IsStickerDecorationPredicate
import sticker.StickerDecorationFilter
import app.media.sticker.StickerDrawableSetter
import app.sticker.LineStickerDrawables.loadLineStickerDrawable as getLineStickerDrawable
import kotlinx.coroutines.tasks.await
import webview.ProviderFactory

/**
 * Default implementations: the value, array and string answers are fixed, the two editor callbacks
 * do nothing, and subclasses may override h and i.
 */
open class d_2 : ValueProvider, ActionHandler, ProviderFactory {

    /** The avatar editor's cancel callback; the default does nothing. */
    open fun h() {
    }

    /** The avatar editor's done callback; the default does nothing. */
    open fun i() {
    }

    /**
     * Returns the result of the x9_2.Y.a().i() chain converted to Int and boxed as Any.
     */
    override fun a(): Any {
        val flags = FlagRegistry.flags
        return x9_2.Y.a()
            .i()
            .toInt()
    }

    /**
     * Always returns the same shared empty array, so no new array is allocated per call.
     */
    override fun b(): Array<String> = g0

    /**
     * Ignores both arguments and always answers null.
     */
    override fun f(first: String?, second: String?): String? = null

    /**
     * Always throws, so this implementation never supplies a converter.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    companion object {
        /**
         * X and Y are two distinct default instances, so identity checks can tell them apart.
         */
        @JvmField
        val X = d_2()

        @JvmField
        val Y = d_2()

        /**
         * Z is the 8-word value that gte compares against in i and j; word 0 is the least
         * significant, as the reductions index it.
         */
        @JvmField
        val Z = intArrayOf(-977, -2, -1, -1, -1, -1, -1, -1)

        @JvmField
        val c0 = intArrayOf(954529, 1954, 1, 0, 0, 0, 0, 0, -1954, -3, -1, -1, -1, -1, -1, -1)

        @JvmField
        val d0 = intArrayOf(-954529, -1955, -2, -1, -1, -1, -1, -1, 1953, 2)

        /**
         * Uppercase digit table indexed by a nibble value from 0 to 15, used by d.
         */
        @JvmField
        val e0 = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        @JvmField
        val f0 = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmField
        val g0 = arrayOf<String>()

        @JvmStatic
        fun o(
            context: Context,
            decorationList: ArrayList<*>,
            isAnimation: Boolean
        ) {
            // An empty list returns at once without touching any sticker loader.
            if (decorationList.isEmpty()) {
                return
            }
            // Only items passing both filters reach the cast to StickerDecoration below.
            decorationList.asSequence()
                .filter(IsStickerDecorationPredicate)
                .filter(StickerDecorationFilter)
                .forEach { item ->
                    val stickerDecoration = item as StickerDecoration
                    // Decorations without a sticker are skipped and keep their current drawable.
                    val stickerKey = stickerDecoration.sticker ?: return@forEach
                    when (stickerKey) {
                        is LineSticker -> {
                            val lineSticker = stickerKey as LineSticker
                            // Loaded synchronously from the package and sticker ids widened to
                            // Long; isAnimation is passed through unchanged.
                            val drawable = getLineStickerDrawable(
                                context,
                                lineSticker.packageId.toLong(),
                                lineSticker.stickerId.toLong(),
                                isAnimation
                            )
                            stickerDecoration.setDrawable(drawable)
                        }

                        is LineMelderel -> {
                            // The setter wraps the decoration so the async success callback can
                            // apply the drawable after o has already returned.
                            val setter = StickerDrawableSetter(stickerDecoration)
                            val lineMelderelKey = stickerKey as LineMelderel
                            val provider = StickerService.loader
                            // The image key is looked up first; a null key means no load, and the
                            // drawable is left unchanged.
                            val image = (p2_2.i(context, provider) as StickerService)
                                .getStickerImageKey(
                                    context,
                                    lineMelderelKey.packageId,
                                    lineMelderelKey.numericId,
                                    lineMelderelKey.stickerId
                                )
                            if (image != null) {
                                val single = (p2_2.i(context, provider) as StickerService)
                                    .loadImage(context, image)
                                // The subscription does not block o, and a null single skips
                                // loading; success goes through the setter, errors go to the error
                                // wrapper.
                                single?.subscribe(
                                    CallbackObserver(
                                        CallbackWrapper(6, DrawableCallbackLambda(setter)),
                                        ErrorCallbackWrapper(5, IgnoreErrorLambda)
                                    )
                                )
                            }
                        }

                        else -> {
                            // Loads the drawable on a coroutine and blocks until it has finished
                            val blocker = ConditionVariable()
                            // Holds the loader's outcome; it stays null if the loader never stores
                            // one.
                            val resultRef = Ref.ObjectRef<Result<Drawable>?>()
                            MainScope().launch(
                                block = StickerDrawableLoader(resultRef, context, stickerKey, blocker)
                            )
                            // Blocks the calling thread until the loader opens the condition
                            // variable; reading resultRef before this would see no result.
                            blocker.block()
                            // A failed or missing result sets a null drawable.
                            stickerDecoration.setDrawable(resultRef.element?.getOrNull())
                        }
                    }
                }
        }

        /**
         * The editor screens' done step: the decorations go to the item, then after delayMillis
         * the screen's own done work runs and done is posted to the picker.
         */
        @JvmStatic
        fun c(
            fragment: Fragment,
            itemManager: MediaItemManager,
            dispatcher: EventDispatcher,
            mediaItem: PickerMediaItem,
            decorations: DecorationList,
            delayMillis: Long,
            onDone: Function0<*>
        ) {
            // Decorations are applied before the delay, so the item already holds them when onDone
            // runs.
            itemManager.applyDecorationList2(mediaItem, decorations)
            // Runs on the main thread after delayMillis; onDone runs before the done event is
            // posted, so listeners see its effects.
            Handler(Looper.getMainLooper()).postDelayed({
                onDone.invoke()
                dispatcher.post(EditorEvent.Type.EDITOR_DETAIL_CLICK_DONE, null)
            }, delayMillis)
        }

        // Reduces the 16-word value in src modulo the prime Z and writes the 8-word result to dst
        @JvmStatic
        fun i(src: IntArray, dst: IntArray) {
            // First pass: each high word src[8+k] is multiplied by 977 and added to word k, and
            // added unmultiplied to word k+1, carrying through bit 32 of each Long.
            val i = 977L
            val j = i and 0xffffffffL
            val carry0: Long = (j * (src[8].toLong() and 0xffffffffL) + 0L + (src[0].toLong() and 0xffffffffL))
            dst[0] = carry0.toInt()
            val carry1: Long =
                (j * (src[9].toLong() and 0xffffffffL) + (src[8].toLong() and 0xffffffffL) + (src[1].toLong() and 0xffffffffL) + (carry0 ushr 32))
            dst[1] = carry1.toInt()
            val carry2: Long =
                (j * (src[10].toLong() and 0xffffffffL) + (src[9].toLong() and 0xffffffffL) + (src[2].toLong() and 0xffffffffL) + (carry1 ushr 32))
            dst[2] = carry2.toInt()
            val carry3: Long =
                (j * (src[11].toLong() and 0xffffffffL) + (src[10].toLong() and 0xffffffffL) + (src[3].toLong() and 0xffffffffL) + (carry2 ushr 32))
            dst[3] = carry3.toInt()
            val carry4: Long =
                (j * (src[12].toLong() and 0xffffffffL) + (src[11].toLong() and 0xffffffffL) + (src[4].toLong() and 0xffffffffL) + (carry3 ushr 32))
            dst[4] = carry4.toInt()
            val carry5: Long =
                (j * (src[13].toLong() and 0xffffffffL) + (src[12].toLong() and 0xffffffffL) + (src[5].toLong() and 0xffffffffL) + (carry4 ushr 32))
            dst[5] = carry5.toInt()
            val carry6: Long =
                (j * (src[14].toLong() and 0xffffffffL) + (src[13].toLong() and 0xffffffffL) + (src[6].toLong() and 0xffffffffL) + (carry5 ushr 32))
            dst[6] = carry6.toInt()
            val carry7: Long =
                (j * (src[15].toLong() and 0xffffffffL) + (src[14].toLong() and 0xffffffffL) + (src[7].toLong() and 0xffffffffL) + (carry6 ushr 32))
            dst[7] = carry7.toInt()
            // The top word plus the last carry is what is left above word 7 after the first pass.
            val carry8: Long = (src[15].toLong() and 0xffffffffL) + (carry7 ushr 32)
            val k = carry8 and 0xffffffffL
            // Second pass folds that leftover the same way: its low 32 bits times 977 go into word
            // 0 and unmultiplied into word 1, and its high bits go into words 1 and 2.
            val new0: Long = (i * k + (dst[0].toLong() and 0xffffffffL) + 0L)
            dst[0] = new0.toInt()
            val new1: Long = (i * (carry8 ushr 32) + k + (dst[1].toLong() and 0xffffffffL) + (new0 ushr 32))
            dst[1] = new1.toInt()
            val m = carry8 ushr 32
            val new2: Long = m + (dst[2].toLong() and 0xffffffffL) + (new1 ushr 32)
            dst[2] = new2.toInt()
            val new3: Long = (new2 ushr 32) + (dst[3].toLong() and 0xffffffffL)
            dst[3] = new3.toInt()
            val newCarry = new3 ushr 32
            // A carry out of word 3 is rippled upward from word 4, and a carry out of all 8 words
            // is kept in z.
            var z = newCarry != 0L
            if (z) {
                z = NatMath.incAt(8, 4, dst) != 0
            }
            // Applies add33To once when the ripple overflowed the 8 words or the result is at
            // least Z; checking dst[7] for all ones first skips the full compare in most cases.
            if (z || (dst[7] == 4294967295L.toInt() && NatMath.gte(dst, Z))) {
                NatMath.add33To(8, 977.toInt(), dst)
            }
        }

        /**
         * Folds an extra top word, increment, into the 8-word src in place, like the second pass
         * of i: increment times 977 goes into word 0 and increment into word 1, then carries move
         * upward. With increment 0, only the final compare against Z runs.
         */
        @JvmStatic
        fun j(src: IntArray, increment: Int) {
            if (increment != 0) {
                val increment64 = increment.toLong() and 0xffffffffL
                val carry0 = (977.toLong() and 0xffffffffL) * increment64 + 0L + (src[0].toLong() and 0xffffffffL)
                src[0] = carry0.toInt()
                val carry1 = increment64 + (src[1].toLong() and 0xffffffffL) + (carry0 ushr 32)
                src[1] = carry1.toInt()
                val carry2 = (carry1 ushr 32) + (src[2].toLong() and 0xffffffffL)
                src[2] = carry2.toInt()
                var z = carry2 ushr 32 != 0L
                if (z) {
                    z = NatMath.incAt(8, 3, src) != 0
                }
                if (z) {
                    // An overflow past word 7 is corrected here, and the compare below is skipped.
                    NatMath.add33To(8, 977.toInt(), src)
                    return
                }
            }
            if (src[7] != 4294967295L.toInt() || !NatMath.gte(src, Z)) {
                return
            }
            NatMath.add33To(8, 977.toInt(), src)
        }

        @JvmStatic
        suspend fun k(request: b_2): Any {
            // Suspends until the review task completes and returns its result; await rethrows a
            // failed task's exception.
            val task = request.requestReviewFlow()
            return task.await()
        }

        @JvmStatic
        fun l(src: IntArray, dst: IntArray) {
            // Sixteen words hold the full square of an 8-word value before i reduces it into dst.
            val workspace = IntArray(16)
            NatMath.square(src, workspace)
            i(workspace, dst)
        }

        /**
         * Squares count times in sequence, reducing after each step; a count of 1 or less still
         * squares once, because the first square is outside the loop. Example: count 3 yields src
         * to the 8th power, reduced.
         */
        @JvmStatic
        fun m(count: Int, src: IntArray, dst: IntArray) {
            val workspace = IntArray(16)
            NatMath.square(src, workspace)
            i(workspace, dst)
            var i = count
            while (--i > 0) {
                // dst is squared through the shared workspace, which each i call reads fully
                // before the next square overwrites it.
                NatMath.square(dst, workspace)
                i(workspace, dst)
            }
        }

        @JvmStatic
        fun d(bytes: ByteArray): String {
            val length = bytes.size
            // Two characters per byte, so the capacity is exact.
            val hexString = StringBuilder(length + length)

            for (i in 0 until length) {
                val byteValue = bytes[i].toInt()
                // Masking keeps the nibble index non-negative for negative bytes: byte 0xAB (-85)
                // gives 10 then 11, which append A then B.
                hexString.append(e0[byteValue and 0xf0 ushr 4])
                hexString.append(e0[byteValue and 0xf])
            }

            return hexString.toString()
        }

        /**
         * True means the drawable is unusable: a BitmapDrawable with a missing or recycled bitmap,
         * a recycled ManagedDrawable, or null or any other type.
         */
        @JvmStatic
        fun e(drawable: Drawable?): Boolean =
            when {
                drawable is BitmapDrawable -> {
                    drawable.bitmap == null || drawable.bitmap.isRecycled
                }

                drawable is ManagedDrawable -> {
                    drawable.isRecycled
                }

                else -> {
                    true
                }
            }

        /**
         * Locale.US keeps digits and names independent of the device locale; a new formatter is
         * built on each call.
         */
        @JvmStatic
        fun g(format: String, date: Date): String =
            SimpleDateFormat(format, Locale.US)
                .format(date)

        @JvmStatic
        fun n(a: IntArray, b: IntArray, z: IntArray) {
            // A nonzero return from sub signals a borrow, meaning a was below b, and z is then
            // adjusted with sub33From.
            if (NatMath.sub(a, b, z) != 0) {
                NatMath.sub33From(8, 977.toInt(), z)
            }
        }

        @JvmStatic
        fun h(a: IntArray, b: IntArray, z: IntArray) {
            // Computes the full 16-word product, which i then reduces into z.
            val tt = IntArray(16)
            NatMath.mul(a, b, tt)
            i(tt, z)
        }

        /**
         * Binary search by the a field of items cast to c_2, which are expected in ascending
         * order. It returns an exact match's index, otherwise the last index whose a is below key,
         * or 0 when key is below every item or the vector is empty.
         */
        @JvmStatic
        fun c(key: Int, data: ObjectVector<*>): Int {
            var lo = 0
            var hi = data.size - 1
            while (lo < hi) {
                val mid = (hi - lo) / 2 + lo
                val item = data[mid] as c_2
                if (item.a == key) {
                    return mid
                } else if (item.a < key) {
                    lo = mid + 1
                    // Stops early when the next item already exceeds key. Example: with keys 2, 5,
                    // 9 and key 6, the search probes index 1, sees 9 above 6 and returns 1.
                    if (key < (data[lo] as c_2).a) {
                        return mid
                    }
                } else {
                    hi = mid - 1
                }
            }
            return lo
        }
    }
}
