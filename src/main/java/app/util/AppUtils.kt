/*
 * Provides static helpers: carry-less multiply, square and reduce on four-limb LongArray field
 * elements, accessibility and dialog setup for Android views, coroutine continuation reuse and
 * exception reporting, and small byte, bit and string conversions. Field multiplication runs
 * multiplyAndReduce → multiplyGf (unpackLongs, then Karatsuba over multiplyChunk) → reduceGcm, and
 * squaring runs squareLimbs → reduceGcm. The helpers share no state; every result goes into an
 * array the caller supplies, sized four for reduced elements and eight for unreduced products. The
 * instance methods are empty LogQueue and TrackProcessor implementations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.mediapicker.DialogClickListener
import app.plugin.AppSettingsStore
import app.plugin.MediaItemHandler
import okio.SegmentedByteString as SegmentedBytes
import com.linecorp.lorlevik.R
import common.CommonUtils
import kotlin.coroutines.CoroutineContext as CallContext
import kotlin.coroutines.Continuation as ContinuationHandle
import dialog.SendModeDialog
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException as ContextDiagnosticException
import dispatch.DispatchSymbols
import dispatch.DispatchedCall
import dispatch.ExceptionHandlers
import kotlinx.coroutines.internal.Segment as ListSegment
import dispatch.SegmentMarkers
import kotlin.enums.EnumEntriesList as EntryList
import jobs.CancellableCall
import jobs.CompletedCall
import jobs.StateMarkers
import platform.PlatformSupport
import kotlin.jvm.internal.ArrayIterator as ArrayCursor
import java.io.File
import java.io.FileInputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * The instance side does nothing: every override returns zero or null, or has an empty body, so
 * subclasses override only what they need.
 */
open class AppUtils : LogQueue, TrackProcessor {
    companion object {
        // Reduces an eight-limb product back to four limbs of the binary field.
        @JvmStatic
        fun reduceGcm(z : LongArray, out : LongArray) {
            // Every input limb is read into a local before out is written, so z and out may be the
            // same array.
            val t0 : Long = z[0]
            val t1 : Long = z[1]
            val t2 : Long = z[2]
            val t3 : Long = z[3]
            val t4 : Long = z[4]
            val t5 : Long = z[5]
            val t6 : Long = z[6]
            val t7 : Long = z[7]
            // Limbs 7 down to 4 are folded onto lower limbs by the shift pairs 17/47. Each fold
            // depends on the previous r value, so the order r1, r2, r3, r4 must stay.
            val r1 : Long = t6 xor (t7 ushr 17)
            val r2 : Long = t5 xor (t7 shl 47) xor (r1 ushr 17)
            val r3 : Long = t4 xor (t7 ushr 47) xor (r1 shl 47) xor (r2 ushr 17)
            val r4 : Long = t3 xor (t7 shl 17) xor (r1 ushr 47) xor (r2 shl 47) xor (r3 ushr 17)
            out[0] = t0 xor (r3 shl 17) xor (r4 ushr 47)
            out[1] = t1 xor (r2 shl 17) xor (r3 ushr 47)
            out[2] = t2 xor (r1 shl 17) xor (r2 ushr 47) xor (r3 shl 47) xor ((r4 ushr 47) shl 30)
            // Keeps the low 47 bits, so the result spans 3·64 + 47 = 239 bits. The bits above were
            // already folded down by the r4 ushr 47 terms in out[0] and out[2].
            out[3] = r4 and 0x7FFFFFFFFFFF
        }

        @JvmStatic
        fun multiplyAndReduce(xs : LongArray, ys : LongArray, dest : LongArray) {
            // tmp is a separate array, so dest may be the same array as xs or ys.
            val tmp = LongArray(8)
            multiplyGf(xs, ys, tmp)
            reduceGcm(tmp, dest)
        }

        @JvmStatic
        fun squareLimbs(x : LongArray, out : LongArray) {
            // Each input limb fills two output limbs (slots 0–1, 2–3 and 4–5). The last limb is
            // split by hand into its low and high 32-bit halves.
            CommonUtils.unpackBitsInto(0, x[0], out)
            CommonUtils.unpackBitsInto(2, x[1], out)
            CommonUtils.unpackBitsInto(4, x[2], out)
            out[6] = CommonUtils.interleaveBits(x[3].toInt()).toLong()
            out[7] = CommonUtils.spreadBits((x[3] ushr 32).toInt()).toLong() and 0xFFFFFFFFL
        }

        @JvmStatic
        fun square(x : LongArray, out : LongArray) {
            val t = LongArray(8)
            squareLimbs(x, t)
            reduceGcm(t, out)
        }

        @JvmStatic
        fun squareTimes(n : Int, x : LongArray, out : LongArray) {
            // The first squaring runs before the loop, so n = 0 or a negative n still squares
            // once. n = 3 squares three times in total.
            var count = n
            val t1 = LongArray(8)
            squareLimbs(x, t1)
            reduceGcm(t1, out)
            count--
            while (count > 0) {
                // The loop reads out and writes t1 before out is overwritten, so squaring in place
                // is correct.
                squareLimbs(out, t1)
                reduceGcm(t1, out)
                count--
            }
        }

        @JvmStatic
        fun unpackLongs(txt : LongArray, out : LongArray) {
            val a0 : Long = txt[0]
            val a1 : Long = txt[1]
            val a2 : Long = txt[2]
            val a3 : Long = txt[3]
            // Splits 256 bits into 60-bit digits starting at bits 0, 60, 120 and 180. The last
            // digit is not masked, so it carries up to 76 bits.
            out[0] = a0 and 0xFFFFFFFFFFFFFFFL
            out[1] = ((a0 ushr 60) xor (a1 shl 4)) and 0xFFFFFFFFFFFFFFFL
            out[2] = ((a1 ushr 56) xor (a2 shl 8)) and 0xFFFFFFFFFFFFFFFL
            out[3] = (a2 ushr 52) xor (a3 shl 12)
        }

        @JvmStatic
        fun multiplyGf(txt : LongArray, kEy : LongArray, out : LongArray) {
            // Both operands are unpacked into new arrays, so txt, kEy and out may overlap.
            val a = LongArray(4)
            val b = LongArray(4)
            unpackLongs(txt, a)
            unpackLongs(kEy, b)
            // Multiplies the matching 60-bit digits. Each multiplyChunk call xors its low 60 bits
            // into out[offset] and the rest into out[offset+1], so out must start zeroed.
            multiplyChunk(a[0], b[0], out, 0)
            multiplyChunk(a[1], b[1], out, 1)
            multiplyChunk(a[2], b[2], out, 2)
            multiplyChunk(a[3], b[3], out, 3)
            // This downward xor and the later one at distance two fold the diagonal products, so
            // the cross products added at offsets 1 and 3 complete a two-level Karatsuba scheme
            // with nine chunk multiplies instead of sixteen.
            for (i in 5 downTo 1) {
                out[i] = out[i] xor out[i - 1]
            }
            multiplyChunk(a[0] xor a[1], b[0] xor b[1], out, 1)
            multiplyChunk(a[2] xor a[3], b[2] xor b[3], out, 3)
            for (j in 7 downTo 2) {
                out[j] = out[j] xor out[j - 2]
            }
            val aTruncHigh : Long = a[0] xor a[2]
            val aXorHigh : Long = a[1] xor a[3]
            val bTruncHigh : Long = b[0] xor b[2]
            val bXorHigh : Long = b[1] xor b[3]
            multiplyChunk(aTruncHigh xor aXorHigh, bTruncHigh xor bXorHigh, out, 3)
            // midCombined collects the middle Karatsuba product in its own three slots before it
            // is xored into digits 2 to 5.
            val midCombined = LongArray(3)
            multiplyChunk(aTruncHigh, bTruncHigh, midCombined, 0)
            multiplyChunk(aXorHigh, bXorHigh, midCombined, 1)
            out[2] = out[2] xor midCombined[0]
            out[3] = out[3] xor (midCombined[0] xor midCombined[1])
            out[4] = out[4] xor (midCombined[2] xor midCombined[1])
            out[5] = out[5] xor midCombined[2]
            // Repacks 60-bit digits into 64-bit limbs. Digit i starts at bit 60·i, so for out[1]
            // its low 4 bits fill the top of temp0 and the rest begins temp1.
            val temp0 : Long = out[0] xor (out[1] shl 60)
            val temp1 : Long = (out[1] ushr 4) xor (out[2] shl 56)
            val temp2 : Long = (out[2] ushr 8) xor (out[3] shl 52)
            val temp3 : Long = (out[3] ushr 12) xor (out[4] shl 48)
            val temp4 : Long = (out[4] ushr 16) xor (out[5] shl 44)
            val temp5 : Long = (out[5] ushr 20) xor (out[6] shl 40)
            val temp6 : Long = (out[6] ushr 24) xor (out[7] shl 36)
            val temp7 : Long = out[7] ushr 28
            out[0] = temp0
            out[1] = temp1
            out[2] = temp2
            out[3] = temp3
            out[4] = temp4
            out[5] = temp5
            out[6] = temp6
            out[7] = temp7
        }

        /**
         * Carry-less product of two values of at most 60 bits. tab[k] is the GF(2) multiple k·b1
         * for k from 0 to 7, for example tab[3] = (b1 shl 1) xor b1.
         */
        @JvmStatic
        fun multiplyChunk(a1 : Long, b1 : Long, out : LongArray, offset : Int) {
            val tab = LongArray(8)
            tab[1] = b1
            tab[2] = b1 shl 1
            tab[3] = tab[2] xor b1
            tab[4] = b1 shl 2
            tab[5] = tab[4] xor b1
            tab[6] = tab[3] shl 1
            tab[7] = tab[6] xor b1
            // Handles the lowest six bits of a1 as two 3-bit table lookups.
            var buf : Long = tab[a1.toInt() and 7] xor (tab[(a1.toInt() ushr 3) and 7] shl 3)
            var lo = 0L
            var j = 54
            // j steps 54, 48, … , 6, covering the other nine 6-bit groups of a1.
            do {
                val segment = ((a1 ushr j).toInt())
                val term : Long = tab[segment and 7] xor (tab[(segment ushr 3) and 7] shl 3)
                buf = buf xor (term shl j)
                // A negative shift count is taken mod 64, so ushr -j is ushr (64 − j). This
                // catches the bits that term shl j pushed past bit 63.
                lo = lo xor (term ushr -j)
                j -= 6
            } while (j > 0)
            out[offset] = out[offset] xor (buf and 0xFFFFFFFFFFFFFFFL)
            // Restores bits lost when a table entry shifted left by 3 passes 64 bits. This happens
            // only when bit 59 of b1 is set and the top bit of a 6-bit group of a1 (bits 5, 11, 17
            // and so on) is set.
            var carry = (((a1 and 0x820820820820820L) and ((b1 shl 4) shr 63)) ushr 5) xor lo
            carry = (carry shl 4) xor (buf ushr 60)
            val j2 = offset + 1
            out[j2] = out[j2] xor carry
        }

        @JvmStatic
        fun clearRange(fromIndex : Int, toIndex : Int, array : Array<Any?>) {
            // End-exclusive; nothing happens when fromIndex >= toIndex.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        // Binary search of the directory for the segment that holds the given position.
        @JvmStatic
        fun SegmentedBytes.segmentIndex(pos : Int) : Int {
            // The directory entries are compared with pos + 1. With directory entries 3 and 7, pos
            // 2 gives key 3 and returns 0, and pos 3 gives key 4, falls through and returns 1.
            val key = pos + 1
            val directory = this.directory
            var low = 0
            var high = this.segments.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = directory[mid]
                if (midValue < key) {
                    low = mid + 1
                } else if (midValue > key) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            // Not found: the insertion point.
            return low
        }

        @JvmStatic
        fun setButtonDescription(textView : TextView, contentDescriptionDynamic : Int) {
            val context = textView.context
            var contentDescription = context.getString(contentDescriptionDynamic)
            val view : Any = textView
            // The looked-up string is wrapped in the access_common_button format unless the view
            // is a clickable ImageView.
            if (view !is ImageView || view.isClickable() == false) {
                contentDescription = String.format(context.getString(R.string.access_common_button), contentDescription)
            }

            if (contentDescription != null) {
                textView.contentDescription = contentDescription
            }
        }

        @JvmStatic
        fun setDescriptionFromResources(parent : View, vararg contentDescriptionResources : Int) {
            // Joins the strings with single spaces, so ids for "Play" and "video" give "Play
            // video". With no ids the description becomes the empty string.
            val eachContent = ArrayList<String>(contentDescriptionResources.size)
            for (id in contentDescriptionResources) {
                eachContent.add(parent.context.getString(id))
            }
            val contentDescription = StringBuilder()
            val l = eachContent.size
            for (i in 0..<l) {
                if(i == 0) {
                    contentDescription.append(eachContent[i])
                } else {
                    contentDescription.append(" " + eachContent[i])
                }
            }
            val sContentDescription = contentDescription.toString()
            parent.contentDescription = sContentDescription
        }

        @JvmStatic
        fun isFeatureEnabled(context : Context, enabled : Boolean?) : Boolean {
            // && short-circuits, so the handler and the store are fetched from getOrCreate only
            // while the earlier checks pass.
            return CommonUtils.defaultTrueIfNull(enabled)
                && (CommonUtils.getOrCreate(context, MediaItemHandler.Key) as MediaItemHandler).isAvailable(context)
                && (CommonUtils.getOrCreate(context, AppSettingsStore.Key) as AppSettingsStore).isEnabled()
        }

        @JvmStatic
        fun isArmDevice(isArm : Boolean?): Boolean {
            if (!CommonUtils.defaultTrueIfNull(isArm)) {
                return false
            }
            // Uses the first supported ABI and falls back to CPU_ABI only when that list is empty.
            // The "arm" substring matches both 32- and 64-bit ARM ABI names.
            val cpuAbi =
                if (Build.SUPPORTED_ABIS.size > 0) Build.SUPPORTED_ABIS[0] else Build.CPU_ABI
            return cpuAbi != null && cpuAbi.contains("arm") == true
        }

        @JvmStatic
        fun showConfirmDialog(context : Context, confirmMessageText : String?,
                positiveCallback : DialogInterface.OnClickListener?,
                negativeCallback : DialogInterface.OnClickListener?) : SendModeDialog {
            val settingsStore =
                (CommonUtils.getOrCreate(context, AppSettingsStore.Key) as AppSettingsStore)
            val dialog = settingsStore.dialogBuilder().withContext(context)
            // This dialog cannot be cancelled and is shown right away. showYesNoDialog instead
            // keeps cancel enabled and calls create2.
            dialog.disableCancel()
            dialog.setPositiveButtonRes(R.string.confirm, positiveCallback)
            dialog.setNegativeButtonRes(R.string.cancel, negativeCallback)
            dialog.setMessageText(confirmMessageText)
            dialog.show2()

            return dialog
        }

        @JvmStatic
        fun showYesNoDialog(context : Context, message : String,
                positiveCallback : DialogInterface.OnClickListener?,
                negativeCallback : DialogClickListener?) : SendModeDialog {
            val settingsStore =
                (CommonUtils.getOrCreate(context, AppSettingsStore.Key) as AppSettingsStore)
            val dialog = settingsStore.dialogBuilder().withContext(context)
            dialog.setMessageText(message)
            dialog.setPositiveButtonRes(R.string.yes, positiveCallback)
            dialog.setNegativeButtonRes(R.string.no, negativeCallback)
            dialog.create2()

            return dialog
        }

        @JvmStatic
        fun stackTraceToString(e : Throwable) : String {
            // The PrintWriter is flushed so all its output is in the StringWriter before it is
            // read.
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            pw.flush()
            return sw . toString ()
        }

        @JvmStatic
        fun mixLong(x : Long) : Long {
            // Splits x into its high and low 32-bit halves, high first.
            return com.google.android.gms.internal.measurement.d1_2.a((x shr 32).toInt(), (x and 0xFFFFFFFFL).toInt())
        }

        @JvmStatic
        fun addSuppressedSafely(parent : Throwable, child : Throwable) {
            // Throwable.addSuppressed rejects adding a throwable to itself, so that case is
            // skipped.
            if(parent !== child) {
                PlatformSupport.implementations.addSuppressed(parent, child)
            }
        }

        @JvmStatic
        fun appendValue(sb : StringBuilder, value : Any?, transform : ((Any?) -> CharSequence)?) {
            // A transform always wins. A null value takes the CharSequence? branch, and
            // StringBuilder appends it as "null".
            if (transform != null) {
                sb.append(transform(value))
            } else if (value is CharSequence?) {
                sb.append(value)
            } else if (value is Char) {
                // Appended as a character, not as its numeric code.
                sb.append(value as Char)
            } else {
                sb.append(value.toString())
            }
        }

        // Re-encodes a cp1252 byte as UTF-8; codes undefined in cp1252 become a space.
        @JvmStatic
        fun toUtf8Bytes(byte : Byte) : ByteArray {
            // Bytes below 128 are returned unchanged. Higher bytes decode to one character, which
            // takes two or three UTF-8 bytes.
            val b = byte.toInt() and 0xFF
            if (b >= 128) {
                try {
                    if (b == 0x81 || b == 0x8D || b == 0x8F || b == 0x90 || b == 0x9D) {
                        return ByteArray(1) { byteArrayOf(' '.code.toByte()).get(it) }
                    }
                    return String(byteArrayOf(byte), Charset.forName("cp1252")).toByteArray(Charset.forName("UTF-8"))
                } catch (e : UnsupportedEncodingException) {
                }
            }
            return byteArrayOf(byte)
        }

        @JvmStatic
        fun packInts(hi : Int, lo : Int) : Long {
            // lo is masked so a negative lo does not sign-extend over hi. For example, packInts(1,
            // -1) is 0x1FFFFFFFF.
            return ((hi.toLong() shl 32) or (lo.toLong() and 0xFFFFFFFFL))
        }

        @JvmStatic
        fun xorInto(a : LongArray, b : LongArray, out : LongArray) {
            // Xor is addition for these limbs. Each index is read before it is written, so out may
            // be a or b.
            out[0] = a[0] xor b[0]
            out[1] = a[1] xor b[1]
            out[2] = a[2] xor b[2]
            out[3] = a[3] xor b[3]
            out[4] = a[4] xor b[4]
            out[5] = a[5] xor b[5]
            out[6] = a[6] xor b[6]
            out[7] = a[7] xor b[7]
        }

        @JvmStatic
        fun <E : Enum<E>> enumEntriesOf(entries : Array<E>) : EntryList<E> {
            return EntryList(entries)
        }

        @JvmStatic
        fun getImageMimeType(file : File) : String? {
            val opts = BitmapFactory.Options()
            // Only the header is parsed; no pixel memory is allocated. outMimeType stays null when
            // the stream is not a decodable image.
            opts.inJustDecodeBounds = true
            return runCatching {
                FileInputStream(file).use {
                    BitmapFactory.decodeStream(it, null, opts)
                    opts.outMimeType
                }
            }.onFailure {
                // A file that cannot be opened is logged, and the method returns null.
                Log.e("MediaFileExtension", "getImageMimeType()", it)
            }.getOrNull()
        }

        // Reuses a claimed cancellable continuation when possible, otherwise creates a new one.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> acquireCancellableResult(continuation : ContinuationHandle<T>) : CancellableCall<T> {
            // A plain continuation cannot be reused, so a fresh call in mode 1 is returned.
            if (continuation !is DispatchedCall<*>) {
                return CancellableCall(1, continuation)
            }
            var loopCancellable : CancellableCall<T>? = null
            while (true) {
                // Claims the reusable slot. An empty slot is marked claimed with nothing to reuse.
                // A cached call is taken by compare-and-set, retrying if the slot changed. A slot
                // already claimed or holding a Throwable is polled again.
                val state = DispatchedCall.reusableState.get(continuation)
                if (state == null) {
                    DispatchedCall.reusableState.set(continuation, DispatchSymbols.reusableClaimed)
                    break
                } else if (state is CancellableCall<*>) {
                    if (!DispatchedCall.reusableState.compareAndSet(continuation, state, DispatchSymbols.reusableClaimed)) {
                        continue
                    }
                    loopCancellable = state as CancellableCall<T>
                    break
                } else if (state === DispatchSymbols.reusableClaimed || state is Throwable) {
                    continue
                } else {
                    throw IllegalStateException(("Inconsistent state " + state).toString())
                }
            }
            if (loopCancellable != null) {
                val handle = CancellableCall.stateUpdater.get(loopCancellable)
                // A cached call that already holds an idempotent resume result cannot be reset. It
                // is detached and a new call in mode 2 is created instead.
                if (!(handle is CompletedCall<*> && handle.idempotentResume != null)) {
                    // Resets the decision and state so the reused call acts as freshly created.
                    CancellableCall.decisionUpdater.set(loopCancellable, 536870911)
                    CancellableCall.stateUpdater.set(loopCancellable, StateMarkers.active)
                    return loopCancellable
                } else {
                    loopCancellable.detachChild()
                }
            }
            return CancellableCall(2, continuation)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <S : ListSegment<S>> Any?.requireSegment() : S {
            // Only the closed marker is rejected. The cast is unchecked, so a wrong non-segment
            // value fails later at its point of use.
            val noNull = if (this === SegmentMarkers.closed) {
                throw IllegalStateException("Does not contain segment".toString())
            } else {
                this as S
            }

            return noNull
        }

        @JvmStatic
        fun Any?.isEmptySegment() : Boolean {
            return this === SegmentMarkers.closed
        }

        @JvmStatic
        fun handleCoroutineException(context : CallContext, exception : Throwable) {
            // Each handler runs even if an earlier one threw.
            val exceptionDispatcherSnapshot = ExceptionHandlers.handlers
            for (handler in exceptionDispatcherSnapshot) {
                try {
                    handler.handleException(context, exception)
                    continue
                } catch (t : Throwable) {
                    // A handler failure is wrapped in a RuntimeException and carries the original
                    // exception as suppressed.
                    val result : Throwable = if (exception !== t) RuntimeException(
                        "Exception while trying to handle coroutine exception",
                        t
                    ).apply {
                        addSuppressedSafely(this, exception)
                    } else {
                        exception
                    }
                    // A failing handler is reported here and the loop moves on to the next one. If
                    // the handler rethrew exception itself, exception is reported unwrapped.
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                        Thread.currentThread(),
                        result
                    )
                }
            }
            try {
                // The context is attached as a suppressed diagnostic before the final report. Any
                // failure while attaching it is ignored so the report still happens.
                addSuppressedSafely(exception, ContextDiagnosticException(context))
            } catch (t2 : Throwable) {
            }
            // After all handlers have run, the original exception always goes to the current
            // thread's uncaught handler.
            Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                Thread.currentThread(),
                exception
            )
        }

        @JvmStatic
        fun <T> arrayIterator(array : Array<T>) : ArrayCursor<T> {
            return ArrayCursor(array)
        }
    }

    override fun getType() : Int {
        return 0
    }

    override fun flush() {}

    override fun setListener(listener : TrackListener?) {}

    override fun setSurface(surface : Surface?) {}

    /**
     * Returns null rather than defaultValue.
     */
    override fun getValue(key : String?, defaultValue : String?) : String? {
        return null
    }

    override fun getFlags() : Int {
        return 0
    }

    override fun release() {}
}
