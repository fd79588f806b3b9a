/*
 * The class acts on one editor event and, as a supplier, returns new insertion-ordered sets. Its
 * companion holds static helpers that callers reach through @JvmStatic entry points. These helpers
 * build analytics parameter maps from picked media, report events through the AppSettingsStore
 * service, and keep a compact hash table whose bucket slots live in byte, short or int arrays.
 * Others cover small string, byte, span and MediaFormat jobs, plus a Compose focus path. In that
 * path requestFocus opens a focus transaction and lets customRequestFocus run enter and exit
 * handlers. It then falls back to performRequestFocus, which finds ancestors with
 * findParentFocusTarget and changes FocusStateImpl values through requestFocusForChild, grantFocus
 * and clearFocusFromNode, all before the commit in requestFocus's finally block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(ExperimentalComposeUiApi::class)

package focus

import action.Action
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.media.MediaFormat
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.CustomDestinationResult
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.FocusTransactionManager
import androidx.compose.ui.focus.activeChild
import androidx.compose.ui.focus.refreshFocusEventNodes
import androidx.compose.ui.node.LayoutNode
import androidx.core.graphics.drawable.toBitmap
import gaevents.GaEvents
import app.TrimAction
import androidx.compose.runtime.collection.MutableVector
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration
import com.linecorp.line.media.editor.decoration.text.TextDecoration
import com.linecorp.line.media.picker.MediaPickerHelper.MediaPickerParams
import kotlinx.coroutines.AwaitAll
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.invokeOnCompletion
import kotlinx.coroutines.NotCompleted
import defaults.DefaultValueSource
import edit.VideoEdits
import app.editor.params.EditorEvent
import image.BitmapWriter
import java.io.File
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import jp.quatenex.gallery.android.media.MediaItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import app.aldatro.MediaUtils
import app.plugin.AppSettingsStore
import app.plugin.MediaItemHandler
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.observeReads
import app.gallery2.PickerType
import app.gallery2.PickerOrigin
import com.google.android.exoplayer2.text.ttml.TtmlStyle as TextStyle
import supplier.SetSupplier
import androidx.compose.ui.Modifier
import util.AppUtils

open class FocusUtils : SetSupplier, Action {

    /**
     * Only TRIM_CLICK_DONE is acted on, and every other event type is ignored. For that event the
     * instance must also be a TrimAction, or the cast throws ClassCastException, because
     * finishTrimFragment2 is called on its aldaTro member.
     */
    override fun handle(param: EditorEvent) {
        val event = param
        if (event.type == EditorEvent.Type.TRIM_CLICK_DONE) {
            (this as TrimAction).aldaTro.finishTrimFragment2()
        }
    }

    /**
     * Each call returns a new empty LinkedHashSet, so no two callers share a set and iteration
     * follows insertion order.
     */
    override fun create(): Any {
        return LinkedHashSet<Any?>()
    }

    companion object {

        @JvmStatic
        fun buildDecorationTypesKey(item: PickerMediaItem): Map<Int, String> {
            // Builds a dot-joined tag of the kinds an item carries, in the fixed order text,
            // doodle, sticker, croprotate, under integer key 83. An item with a sticker and a crop
            // transform but no text or doodle yields "sticker.croprotate", and an item with
            // neither decorations nor transform yields "none".
            val list = item.decorationList

            // Each flag is set at most once. The guards only skip the type check after the first
            // hit, since a second decoration of the same kind adds nothing to the tag.
            var hasText = false
            var hasDoodle = false
            var hasSticker = false

            // A null decoration list leaves all three flags false and also makes hasCrop false
            // below, which leads to "none".
            list?.let {
                for (decration in it.decorations) {
                    if (!hasText && (decration is TextDecoration)) {
                        hasText = true
                    }
                    if (!hasDoodle && (decration is DoodleDecoration)) {
                        hasDoodle = true
                    }
                    if (!hasSticker && (decration is StickerDecoration)) {
                        hasSticker = true
                    }
                }
            }

            val stringBuilder = StringBuilder()
            if (hasText) {
                stringBuilder.append("text")
            }
            if (hasDoodle) {
                // A dot is written only when an earlier part was already appended, so the string
                // never starts with a separator.
                if (hasText) {
                    stringBuilder.append(".")
                }
                stringBuilder.append("doodle")
            }
            if (hasSticker) {
                if (hasText || hasDoodle) {
                    stringBuilder.append(".")
                }
                stringBuilder.append("sticker")
            }
            // Crop or rotation counts as present whenever the list has a non-null minMaxTransform,
            // independently of its decorations.
            val hasCrop = list?.minMaxTransform != null
            if (hasCrop) {
                if (hasText || hasDoodle || hasSticker) {
                    stringBuilder.append(".")
                }
                stringBuilder.append("croprotate")
            }
            if (!hasText && !hasDoodle && !hasSticker && !hasCrop) {
                stringBuilder.append("none")
            }
            return mapOf(83 to stringBuilder.toString())
        }

        // The calls the callers make under other names hand on to the members that do the work.
        @JvmStatic
        fun toEventParams(item: PickerMediaItem): Map<Int, String> = buildDecorationTypesKey(item)

        @JvmStatic
        fun buildMediaLogParams(context: Context, list: List<PickerMediaItem>, params: MediaPickerParams): HashMap<Int, String> =
            buildSelectionLogParams(context, list, params)

        @JvmStatic
        fun createGradientBitmap(width: Int, height: Int, bitmap: Bitmap): Bitmap = createEdgeGradientBitmap(width, height, bitmap)

        @JvmStatic
        fun sendEvent(event: Int, context: Context, message: String?, props: Map<*, Any?>?) =
            reportEventWithParams(event, context, message, props)

        @JvmStatic
        fun track(event: Int, context: Context) = reportEvent(event, context)

        @JvmStatic
        fun toUpperCaseAscii(string: String): String {
            // Scans for the first lowercase ASCII letter, and with none the same string instance
            // is returned without allocating. Otherwise only characters from that position onward
            // are converted in a copy, since earlier ones are known not to be lowercase.
            val length = string.length
            for (i in 0 until length) {
                var char = string[i]
                if (char in 'a'..'z') {
                    val charArray = string.toCharArray()
                    for (i2 in i until length) {
                        char = charArray[i2]
                        if (char in 'a'..'z') {
                            // XOR with 0x20 flips the ASCII case bit, so 'a' (0x61) becomes 'A'
                            // (0x41). Characters outside a to z, including non-ASCII letters, stay
                            // unchanged.
                            charArray[i2] = (char.code xor 0x20).toChar()
                        }
                    }
                    return String(charArray)
                }
            }
            return string
        }

        @JvmStatic
        fun toLowerCaseAscii(string: String): String {
            // Works like toUpperCaseAscii in reverse. It returns the input as is when it holds no
            // uppercase ASCII letter, else a copy where A to Z from the first hit onward are
            // flipped, so "aBc" becomes "abc".
            val length = string.length
            var i = 0
            while (i < length) {
                val charAt = string[i]
                if (charAt in 'A'..'Z') {
                    val charArray = string.toCharArray()
                    for (i2 in i until length) {
                        val charAt2 = charArray[i2]
                        if (charAt2 in 'A'..'Z') {
                            charArray[i2] = (charAt2.code xor 0x20).toChar()
                        }
                    }
                    val charSequence = String(charArray)
                    return charSequence
                }
                i++
            }
            return string
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // True only for content URIs whose authority is exactly "media". The literal is on the
            // left of each comparison, so a null scheme or authority just yields false.
            if (uri == null) return false
            val scheme = uri.scheme
            if (!"content".equals(scheme)) return false
            val authority = uri.authority
            val bool = "media".equals(authority)
            return bool
        }

        @JvmStatic
        fun intsEqual(int1: Int, int2: Int): Boolean {
            return int1 == int2
        }

        @JvmStatic
        fun reportEvent(event: Int, context: Context) {
            // Reports with neither a message suffix nor extra properties.
            reportEventWithParams(event, context, null, null)
        }

        @JvmStatic
        fun reportEventWithMap(
            event: Int,
            context: Context,
            props: Map<*, Any?>?
        ) {
            reportEventWithParams(event, context, null, props)
        }

        @JvmStatic
        fun reportEventWithParams(event: Int, context: Context, message: String?, props: Map<*, Any?>?) {
            // Category, action and label come from GaEvents. A non-empty message is appended
            // straight after the label with no separator, and a null label counts as empty. An
            // empty or null message leaves the label as it is, possibly null.
            val eventCode = GaEvents.label(event)
            val eventText = if (!TextUtils.isEmpty(message)) (eventCode ?: "") + message else eventCode
            (MediaUtils.getService(context, AppSettingsStore.KEY) as AppSettingsStore)
                .trackEvent(GaEvents.category(event), GaEvents.action(event), eventText, props, null)
        }

        @JvmStatic
        fun readHashTableSlot(slotIndex: Int, table: Any): Int {
            // Reads one bucket slot from a table made by createHashTable. Byte and short slots are
            // widened as unsigned, so a stored byte 0xFF reads back as 255 rather than -1. Any
            // other table type is cast to IntArray.
            return when (table) {
                is ByteArray -> table[slotIndex].toInt() and 0xFF
                is ShortArray -> table[slotIndex].toInt() and 0xFFFF
                else -> (table as IntArray)[slotIndex]
            }
        }

        @JvmStatic
        fun writeHashTableSlot(slotIndex: Int, value: Int, table: Any) {
            // Narrows the value to the table's element width, so it must fit that width's unsigned
            // range or its high bits are lost.
            when (table) {
                is ByteArray -> table[slotIndex] = value.toByte()
                is ShortArray -> table[slotIndex] = value.toShort()
                else -> (table as IntArray)[slotIndex] = value
            }
        }

        @JvmStatic
        fun mergeBits(value: Int, bits: Int, mask: Int): Int {
            // Keeps the bits of value outside mask and takes the bits of bits inside it. With
            // value 0xA7, bits 0x3 and mask 0xF the result is 0xA3.
            return value and mask.inv() or (bits and mask)
        }

        @JvmStatic
        fun createHashTable(size: Int): Any {
            // Size must be a power of two from 2 to 2^30, or IllegalArgumentException is thrown.
            // The element type is the narrowest that holds a slot: up to 256 slots use bytes, up
            // to 65536 use shorts, and larger tables use ints.
            require(size in 2..1073741824 && Integer.highestOneBit(size) == size) {
                "must be power of 2 between 2^1 and 2^30: $size"
            }
            return if (size <= 256) {
                ByteArray(size)
            } else if (size <= 65536) {
                ShortArray(size)
            } else {
                IntArray(size)
            }
        }

        /**
         * Unlinks the entry matching [key] (and [value], when [values] is given) from its hash bucket
         * and returns its index, or -1 when no such entry exists.
         */
        @JvmStatic
        fun removeFromHashTable(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any,
            entries: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            // The value computed for key is split by mask. Its low bits pick the bucket in table,
            // and its high bits form a prefix that is compared with each entry's stored high bits
            // before keys are compared.
            val hash = d1_2.R(key)
            val tableIndex = hash and mask
            var next = readHashTableSlot(tableIndex, table)
            // Slot values and the low bits of each entry are 1-based entry indices, and 0 marks an
            // empty bucket or the end of a chain.
            if (next == 0) {
                return -1
            }
            val hashPrefix = hash and mask.inv()
            var lastEntryIndex = -1
            while (true) {
                // Converts the 1-based link to an index into entries, keys and values.
                val entryIndex = next - 1
                val entry = entries[entryIndex]
                // An entry matches when its stored prefix equals the key's prefix and d1_2.l holds
                // for the key. When a values array is given, it must also hold for the value.
                if ((entry and mask.inv()) == hashPrefix && d1_2.l(key, keys[entryIndex]) &&
                    (values == null || d1_2.l(value, values[entryIndex]))
                ) {
                    // Unlinking copies the removed entry's link into whatever pointed at it. That
                    // is the bucket slot when the entry headed the chain, otherwise the low bits
                    // of the previous entry, whose prefix bits mergeBits keeps. The removed
                    // entry's own slots are not cleared here.
                    val newNext = entry and mask
                    if (lastEntryIndex == -1) {
                        writeHashTableSlot(tableIndex, newNext, table)
                    } else {
                        entries[lastEntryIndex] = mergeBits(entries[lastEntryIndex], newNext, mask)
                    }
                    return entryIndex
                }
                // Follows the chain. An entry whose low bits are 3 leads to entry index 2, while
                // low bits of 0 end the search with -1.
                next = entry and mask
                if (next == 0) {
                    return -1
                }
                lastEntryIndex = entryIndex
            }
        }

        @JvmStatic
        fun addItemsByKeys(container: TextStyle?, keys: Array<String>?, source: Map<String, TextStyle?>): TextStyle? {
            // Combines the styles named by keys through TtmlStyle.chain. With no container, null
            // keys or an empty array give null, one key returns the map's own style object, and
            // several keys build a new style chained from each in order. With a container, the
            // named styles are chained into it and the container itself is returned. A key absent
            // from source passes null to chain.
            if (container == null) {
                if (keys == null) {
                    return null
                }
                if (keys.size == 1) {
                    return source[keys[0]]
                }
                if (keys.size > 1) {
                    val chained = TextStyle()
                    for (key in keys) {
                        chained.chain(source[key])
                    }
                    return chained
                }
            } else {
                if (keys != null && keys.size == 1) {
                    container.chain(source[keys[0]])
                    return container
                }
                if (keys != null && keys.size > 1) {
                    for (key in keys) {
                        container.chain(source[key])
                    }
                }
            }
            return container
        }

        @JvmStatic
        fun valueOrDefault(source: DefaultValueSource, value: Int): Int {
            // The fixed sentinel stands for no given value, so the source's default is returned.
            // Every other value, including -1 and 0, is returned unchanged.
            if (value == -1234567890) {
                return source.defaultValue()
            }
            return value
        }

        /**
         * Searches only the direct children of a ViewGroup, each through findViewById, which also
         * covers that child's descendants, and the first hit in child order wins. The view itself
         * is never matched, and a null view or one that is not a ViewGroup gives null.
         */
        @JvmStatic
        fun findViewByIdRecursive(view: View?, idRes: Int): View? = when (view) {
            is ViewGroup -> view.run {
                (0 until childCount).firstNotNullOfOrNull {
                    getChildAt(it).findViewById<View>(idRes)
                }
            }
            else -> null
        }

        @JvmStatic
        fun isZero(value: Int): Boolean {
            return value == 0
        }

        @JvmStatic
        fun kindMatches(value: Int, other: Int): Boolean {
            return value == other
        }

        @JvmStatic
        fun saveBitmapAsPng(bitmap: Bitmap, cacheFilePath: String): Boolean {
            // Any Throwable from writing, errors included, turns into false instead of
            // propagating. True means BitmapWriter returned normally.
            val file = File(cacheFilePath)
            return try {
                BitmapWriter.writeToFile(Bitmap.CompressFormat.PNG, file, bitmap)
                true
            } catch (e: Throwable) {
                false
            }
        }

        @JvmStatic
        fun appendJsonMap(sb: StringBuilder, value: HashMap<String?, String?>) {
            // Writes a flat JSON-style object with quoted keys and each value quoted or the
            // literal null, e.g. {"a":"1","b":null}. Order follows the HashMap's iteration order,
            // and key and value text is written as given.
            sb.append("{")
            var notFirst = false
            for (key in value.keys) {
                // The comma goes before every entry except the first, so an empty map yields {}.
                if (notFirst) {
                    sb.append(",")
                }
                notFirst = true
                val value1 = value[key]
                sb.append("\"")
                sb.append(key)
                sb.append("\":")
                if (value1 == null) {
                    sb.append("null")
                } else {
                    sb.append("\"")
                    sb.append(value1)
                    sb.append("\"")
                }
            }
            sb.append("}")
        }

        @JvmStatic
        fun fromOrdinalOfThree(index: Int): Int {
            // Maps a zero-based index to the one-based value 1, 2 or 3, so index 1 gives 2. Any
            // index outside 0 to 2, negatives included, falls back to 1.
            val values = intArrayOf(1, 2, 3)
            for (i in 0 until 3) {
                val value = values[i]
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun fromOrdinalOfSix(index: Int): Int {
            // Same mapping over 1 to 6: index 5 gives 6, and any index outside 0 to 5 gives 1.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (i in 0 until 6) {
                val value = values[i]
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun flagMatches(value: Int, other: Int): Boolean {
            return value == other
        }

        @JvmStatic
        fun setCsdBuffers(mediaFormat: MediaFormat, list: List<ByteArray>) {
            // Buffers are stored under csd-0, csd-1 and so on in list order. ByteBuffer.wrap
            // shares each array rather than copying it, so later writes to an array show in the
            // format.
            for (i in list.indices) {
                val buffer = ByteBuffer.wrap(list[i])
                val key = "csd-$i"
                mediaFormat.setByteBuffer(key, buffer)
            }
        }

        @JvmStatic
        fun setIntegerIfSet(mediaFormat: MediaFormat, key: String, value: Int) {
            // -1 means the value is unset, and then the key is not written, leaving whatever the
            // format already holds.
            if (value != -1) {
                mediaFormat.setInteger(key, value)
            }
        }

        @JvmStatic
        fun overflowToString(value: Int): String {
            // Codes 1, 2 and 3 give Clip, Ellipsis and Visible, and any other code gives Invalid.
            return if (kindMatches(value, 1)) "Clip"
            else if (kindMatches(value, 2)) "Ellipsis"
            else if (kindMatches(value, 3)) "Visible"
            else "Invalid"
        }

        @JvmStatic
        fun regionMatches(
            aOffset: Int,
            bOffset: Int,
            byteCount: Int,
            a: ByteArray,
            b: ByteArray
        ): Boolean {
            // Compares byteCount bytes from the two offsets, and a count of zero returns true. A
            // range beyond either array throws ArrayIndexOutOfBoundsException rather than
            // returning false.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun checkNonNullResult(result: Any?) {
            // Throws NullPointerException for a null result and does nothing for any other value.
            if (result == null) {
                val message = "Cannot return null from a non-@Nullable @Provides method"
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun apkSplitToConfigName(apkFile: File): String = run {
            // Derives a split config name from an APK file name and throws for any other file. A
            // numeric suffix such as _2 is dropped along with the extension. base-master.apk gives
            // an empty string, base-xxhdpi.apk gives config.xxhdpi, feature-master_3.apk gives
            // feature, and feature-fr.apk gives feature.config.fr.
            if (!apkFile.name.endsWith(".apk")) throw IllegalArgumentException("Non-apk found in splits directory.")

            val apkFileName = apkFile.name.replaceFirst("""(_\d+)?\.apk""".toRegex(), "")

            when {
                apkFileName == "base-master" || apkFileName == "base-main" -> ""
                apkFileName.startsWith("base-") -> apkFileName.replace("base-", "config.")
                else -> apkFileName.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "")
            }
        }

        @JvmStatic
        fun checkContext(context: Context) {
            // Only the non-null parameter check applies here.
        }

        @JvmStatic
        fun replaceSpan(spannable: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // First removes spans of the same class that cover exactly start to end with
            // SPAN_EXCLUSIVE_EXCLUSIVE flags, so repeated calls over one range leave a single
            // span. Spans of that class with other bounds or flags stay.
            val existingSpans = spannable.getSpans(start, end, span.javaClass)
            for (existingSpan in existingSpans) {
                if (spannable.getSpanStart(existingSpan) == start &&
                    spannable.getSpanEnd(existingSpan) == end &&
                    spannable.getSpanFlags(existingSpan) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    spannable.removeSpan(existingSpan)
                }
            }

            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // OR-ing offset and byteCount is negative when either one is, so one test rejects
            // both. Size 10, offset 4 and byteCount 7 throws because only 6 bytes remain after the
            // offset, while offset 10 with byteCount 0 passes.
            if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun appendObjectIdentity(value: Any?, sb: StringBuilder) {
            // Appends null, or the class's simple name, an opening brace and the identity hash in
            // hex. No closing brace is written here.
            if (value == null) {
                sb.append("null")
            } else {
                var name = value.javaClass.simpleName
                // Anonymous classes have an empty simple name, so the full class name is used with
                // everything up to its last dot removed.
                if (name.length <= 0) {
                    name = value.javaClass.name
                    val end = name.lastIndexOf('.')
                    if (end > 0) {
                        name = name.substring(end + 1)
                    }
                }
                sb.append(name)
                sb.append('{')
                sb.append(Integer.toHexString(System.identityHashCode(value)))
            }
        }

        /**
         * Reads little-endian, so the byte at offset is the low half and bytes 0x34 then 0x12 read
         * as 0x1234. Masking each byte with 0xFF stops sign extension of negative bytes.
         */
        @JvmStatic
        fun readUnsignedShortLe(value: ByteArray, offset: Int): Int =
            ((value[offset + 1].toInt() and 0xFF) shl 8) or (value[offset].toInt() and 0xFF)

        @JvmStatic
        fun findMatchingValue(
            line: String?,
            searchKeys: Array<out String?>,
            searchValues: Array<out String?>
        ): String? {
            // Pairs keys and values by index over the shorter array and returns the value of the
            // first key equal to line. A null line matches only a null key, and no match returns
            // null.
            for (i in 0 until minOf(searchKeys.size, searchValues.size)) {
                val hasNull = (line == null) && (searchKeys[i] == null)
                val line1Equals = (line != null) && line == searchKeys[i]

                if (hasNull || line1Equals)
                    return searchValues[i]
            }

            return null
        }

        @JvmStatic
        fun <T> nextItem(item: T, list: List<T>): T {
            // Returns the element after item and wraps from the last to the first. An item not in
            // the list has indexOf -1 and so gets the first element. The list must not be empty.
            val index = list.indexOf(item) + 1
            return list[if (index == list.size) 0 else index]
        }

        @JvmStatic
        fun createEdgeGradientBitmap(width: Int, height: Int, bitmap: Bitmap): Bitmap {
            // Vertical gradient between the colors at the top and bottom centre of the bitmap.
            val colors = intArrayOf(
                bitmap.getPixel(bitmap.width / 2, 0),
                bitmap.getPixel(bitmap.width / 2, bitmap.height - 1)
            )
            // Samples at x = width / 2, so a 100 by 40 bitmap gives pixels (50, 0) and (50, 39).
            // The drawable is then rendered into a new bitmap of the requested size, whatever the
            // source size.
            val orientation = GradientDrawable.Orientation.TOP_BOTTOM
            return GradientDrawable(orientation, colors).toBitmap(width, height)
        }

        @JvmStatic
        fun buildSelectionLogParams(
            context: Context,
            list: List<PickerMediaItem>,
            params: MediaPickerParams
        ): HashMap<Int, String> {
            // Sums up the picked items as integer keys mapped to strings. These are image and
            // video counts, a media type word, filter labels, per-kind decoration counts, trimmed
            // and muted counts and a screen name, plus extras from a custom camera item. Each item
            // is examined once in the loop, and the map is assembled afterwards.
            val imageFilterNames = ArrayList<String>()
            val videoFilterNames = ArrayList<String>()
            var cameraLogParams: Map<Int, String>? = null
            var imageCount = 0
            var videoCount = 0
            var doodleCount = 0
            var textCount = 0
            var stickerCount = 0
            var trimmedCount = 0
            var mutedCount = 0
            var customCameraCount = 0
            for (item in list) {
                // mediaType 0 counts as an image and 1 as a video. Other values count as neither
                // but still add decorations and edits below.
                if (item.mediaType == 0) {
                    imageCount++
                } else if (item.mediaType == 1) {
                    videoCount++
                }
                val decorationList = item.decorationList
                if (decorationList != null) {
                    // The flags reset per item, so each kind counts at most once per item. Two
                    // text decorations on one item add 1 to textCount, while text on three items
                    // adds 3.
                    var hasText = false
                    var hasDoodle = false
                    var hasSticker = false
                    for (decoration in decorationList.decorations) {
                        if (!hasText && decoration is TextDecoration) {
                            textCount++
                            hasText = true
                        }
                        if (!hasDoodle && decoration is DoodleDecoration) {
                            doodleCount++
                            hasDoodle = true
                        }
                        if (!hasSticker && decoration is StickerDecoration) {
                            stickerCount++
                            hasSticker = true
                        }
                    }
                }
                val isImage = item.mediaType == 0
                val isVideo = item.mediaType == 1
                // An image skips the label list when it is a GIF and the GIF filter is excluded,
                // or animated and the animated filter is excluded. Every video adds a label, which
                // the MediaItemHandler service supplies per item.
                val isExcludedGif = params.excludeGifFilter && item.isGif
                val isExcludedAnimated = params.excludeAnimatedFilter && item.isAnimated
                if (isImage && !isExcludedGif && !isExcludedAnimated) {
                    imageFilterNames.add(
                        (MediaUtils.getService(context, MediaItemHandler.KEY) as MediaItemHandler).getLabel(context, item.filter)
                    )
                }
                if (isVideo) {
                    videoFilterNames.add(
                        (MediaUtils.getService(context, MediaItemHandler.KEY) as MediaItemHandler).getLabel(context, item.filter)
                    )
                }
                val videoEdit = item.videoEditData
                if (videoEdit != null) {
                    if (videoEdit.isMute) {
                        mutedCount++
                    }
                    val trimmedDuration = VideoEdits.trimmedDuration(videoEdit)
                    // A video counts as trimmed only if its edit data marks it trimmed and the
                    // trimmed duration is strictly shorter than the item's duration. A trim that
                    // keeps the full length is not counted.
                    if (VideoEdits.isTrimmed(videoEdit) && item.duration - trimmedDuration > 0L) {
                        trimmedCount++
                    }
                }
                if (item.source == MediaItem.Source.CUSTOM_CAMERA) {
                    customCameraCount++
                    if (cameraLogParams == null) {
                        cameraLogParams = item.extras
                    }
                }
            }
            // Any image gives image or image&video. With no images the word is video, even when
            // there are no videos or the list is empty.
            val mediaType = if (imageCount > 0) {
                if (videoCount > 0) "image&video" else "image"
            } else {
                "video"
            }
            val result = HashMap<Int, String>()
            result[25] = imageCount.toString()
            result[44] = videoCount.toString()
            result[29] = mediaType
            // Labels are joined and lowercased per group, images first, with a single space
            // between groups. Images labelled A and B plus a video labelled C give "image. a, b
            // video. c".
            val filterName = StringBuilder()
            if (imageFilterNames.isNotEmpty()) {
                filterName.append(imageFilterNames.joinToString(", ", "image. ").lowercase())
            }
            if (videoFilterNames.isNotEmpty()) {
                if (imageFilterNames.isNotEmpty()) {
                    filterName.append(" ")
                }
                filterName.append(videoFilterNames.joinToString(", ", "video. ").lowercase())
            }
            result[43] = filterName.toString()
            result[56] = doodleCount.toString()
            result[54] = trimmedCount.toString()
            result[55] = mutedCount.toString()
            result[57] = textCount.toString()
            result[82] = stickerCount.toString()
            val isChat = params.callerType == PickerOrigin.CHAT
            val isAldaTro = params.mode == PickerType.MEDIA_EDITOR
            // Custom camera items come first: the screen name comes from AppUtils and the camera
            // extras are copied in last, replacing any earlier entry with the same key. Otherwise
            // a chat caller in media editor mode gets chat_image_end, and every other case uses
            // AppUtils.screenNameOf.
            if (customCameraCount > 0) {
                result[27] = AppUtils.screenNameOf(params)
                val cameraParams = cameraLogParams
                if (cameraParams != null) {
                    for ((key, value) in cameraParams) {
                        result[key] = value
                    }
                }
            } else if (isChat && isAldaTro) {
                result[27] = "chat_image_end"
            } else {
                result[27] = AppUtils.screenNameOf(params)
            }
            return result
        }

        @JvmStatic
        fun awaitAll(deferreds: ArrayList<Deferred<*>>, continuation: Continuation<Any?>): Any? {
            // An empty list completes at once with an empty list, and no continuation is created.
            if (deferreds.isEmpty()) {
                return emptyList<Any?>()
            }
            val array = deferreds.toTypedArray()
            val awaitAll = AwaitAll(array)
            // The continuation wraps the intercepted caller continuation. initCancellability runs
            // before any completion handler is installed.
            val cont = CancellableContinuationImpl<Any?>(1, continuation.intercepted())
            cont.initCancellability()
            val size = array.size
            val nodes = arrayOfNulls<AwaitAll<Any?>.AwaitAllNode>(size)
            // Each job is started in case it is lazy and gets its own completion node that resumes
            // cont. The handle from invokeOnCompletion is kept on the node so the disposer can
            // remove it later.
            for (i in 0 until size) {
                val job: Job = array[i]
                job.start()
                val node = awaitAll.AwaitAllNode(cont)
                node.handle = job.invokeOnCompletion(handler = node)
                nodes[i] = node
            }
            // The disposer needs the full node array, so it is built only after every node exists
            // and is then attached to each node.
            val disposer = awaitAll.DisposeHandlersOnCancel(nodes.requireNoNulls())
            for (node in nodes) {
                node!!.disposer = disposer
            }
            // A continuation that already left the NotCompleted state gets no cancellation handler.
            if (cont.state !is NotCompleted) {
                disposer.disposeAll()
            } else {
                cont.invokeOnCancellationInternal(disposer)
            }
            // getResult returns either a value already available or the suspension marker, in
            // which case the completion nodes resume the caller later.
            return cont.getResult()
        }

        @JvmStatic
        suspend fun joinAll(jobs: ArrayList<Job>) {
            // Jobs are joined one after another, and the call returns once every job has
            // completed. The total wait matches the slowest job rather than the sum. join does not
            // rethrow a job's failure.
            for (job in jobs) {
                job.join()
            }
        }

        @JvmStatic
        fun customRequestFocus(node: FocusTargetNode, direction: Int): CustomDestinationResult {
            // Decides whether custom enter or exit handlers redirect or cancel a request before
            // any state changes. An Active or Captured node needs nothing. An ActiveParent must
            // leave its focused child, so exit handlers down that chain run, and an Inactive node
            // defers to its nearest focus target ancestor.
            return when (node.focusState) {
                FocusStateImpl.Active, FocusStateImpl.Captured -> CustomDestinationResult.None
                FocusStateImpl.ActiveParent -> {
                    val focusedChild: FocusTargetNode = requireNotNull(node.activeChild) {
                        "ActiveParent with no focused child"
                    }
                    customClearFocus(focusedChild, direction)
                }
                FocusStateImpl.Inactive -> {
                    val parent: FocusTargetNode? = findParentFocusTarget(node)
                    if (parent == null) {
                        CustomDestinationResult.None
                    } else {
                        // An Active parent runs only its enter handler, and a Captured parent
                        // cancels the request. An ActiveParent parent runs its focused chain's
                        // exit handlers. An Inactive parent is resolved further up first, and only
                        // when nothing above redirects or cancels does its own enter handler run.
                        when (parent.focusState) {
                            FocusStateImpl.Active -> customEnter(parent, direction)
                            FocusStateImpl.ActiveParent -> customRequestFocus(parent, direction)
                            FocusStateImpl.Captured -> CustomDestinationResult.Cancelled
                            FocusStateImpl.Inactive ->
                                (customRequestFocus(parent, direction) as CustomDestinationResult)
                                    .takeUnless { it == CustomDestinationResult.None }
                                    ?: customEnter(parent, direction)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun performRequestFocus(node: FocusTargetNode): Boolean {
            // Changes focus states directly, without consulting custom handlers.
            val success = when (node.focusState) {
                FocusStateImpl.Active, FocusStateImpl.Captured -> true
                // Moves focus from the focused descendant to this node. The child chain is cleared
                // with event refreshes, and only when that succeeds is this node made Active.
                FocusStateImpl.ActiveParent -> {
                    val focusedChild: FocusTargetNode? = node.activeChild
                    if (focusedChild == null || clearFocusFromNode(focusedChild, false, true)) {
                        grantFocus(node)
                        true
                    } else {
                        false
                    }
                }
                // An Inactive node asks its parent to adopt it through requestFocusForChild, and
                // the parent's events refresh only when its state changed, such as Inactive to
                // ActiveParent. With no parent, the owner view must get focus first, and a missing
                // owner throws IllegalStateException.
                FocusStateImpl.Inactive -> {
                    val parent: FocusTargetNode? = findParentFocusTarget(node)
                    if (parent != null) {
                        val previousState: FocusStateImpl = parent.focusState
                        val granted = requestFocusForChild(parent, node)
                        if (granted && previousState != parent.focusState) {
                            parent.refreshFocusEventNodes()
                        }
                        granted
                    } else {
                        val owner = checkNotNull(node.coordinator?.layoutNode?.owner) { "Owner not initialized." }
                        if (owner.requestFocus()) {
                            grantFocus(node)
                            true
                        } else {
                            false
                        }
                    }
                }
            }
            // The node's event listeners refresh once at the end, and only when focus was granted.
            if (success) {
                node.refreshFocusEventNodes()
            }
            return success
        }

        @JvmStatic
        fun requestFocus(node: FocusTargetNode): Boolean {
            // Any open transaction is cancelled before a new one starts. commitTransaction sits in
            // finally, so it runs even when a handler throws, and the state changes made here are
            // committed together.
            val transactionManager: FocusTransactionManager = node.requireOwner().focusOwner.focusTransactionManager
            try {
                if (transactionManager.ongoingTransaction) {
                    transactionManager.cancelTransaction()
                }
                transactionManager.ongoingTransaction = true
                // Custom routing runs first, and only None leads to the plain state change.
                // Redirected counts as success because another requester took focus, while
                // Cancelled and RedirectCancelled report failure.
                return when (val result: CustomDestinationResult = customRequestFocus(node, 7)) {
                    CustomDestinationResult.None -> performRequestFocus(node)
                    CustomDestinationResult.Redirected -> true
                    CustomDestinationResult.Cancelled, CustomDestinationResult.RedirectCancelled -> false
                }
            } finally {
                transactionManager.commitTransaction()
            }
        }

        @JvmStatic
        fun requestFocusForChild(node: FocusTargetNode, childNode: FocusTargetNode): Boolean {
            // childNode's nearest focus target ancestor must be node, or IllegalStateException is
            // thrown.
            val childParent: FocusTargetNode? = findParentFocusTarget(childNode)
            check(childParent == node) { "Non child node cannot request focus." }
            return when (node.focusState) {
                // An Active node hands focus to the child and becomes ActiveParent.
                FocusStateImpl.Active -> {
                    grantFocus(childNode)
                    node.focusState = FocusStateImpl.ActiveParent
                    true
                }
                // An existing focused child chain is cleared first. If it refuses, for example a
                // Captured child, the request fails, and otherwise the new child is granted while
                // the node stays ActiveParent.
                FocusStateImpl.ActiveParent -> {
                    requireNotNull(node.activeChild) { "ActiveParent with no focused child" }
                    val focusedChild: FocusTargetNode? = node.activeChild
                    if (focusedChild != null && !clearFocusFromNode(focusedChild, false, true)) {
                        false
                    } else {
                        grantFocus(childNode)
                        true
                    }
                }
                FocusStateImpl.Captured -> false
                // An Inactive node first becomes focusable itself. The root asks the owner view
                // for focus and turns Active, and any other node asks its own parent recursively.
                // Afterwards the node must be ActiveParent, which the check enforces before the
                // parent's events refresh.
                FocusStateImpl.Inactive -> {
                    val parent: FocusTargetNode? = findParentFocusTarget(node)
                    if (parent == null) {
                        val owner = checkNotNull(node.coordinator?.layoutNode?.owner) { "Owner not initialized." }
                        if (owner.requestFocus()) {
                            node.focusState = FocusStateImpl.Active
                            return requestFocusForChild(node, childNode)
                        }
                    }
                    if (parent != null && requestFocusForChild(parent, node)) {
                        val success = requestFocusForChild(node, childNode)
                        check(node.focusState == FocusStateImpl.ActiveParent) { "Deactivated node is focused" }
                        if (success) {
                            parent.refreshFocusEventNodes()
                        }
                        success
                    } else {
                        false
                    }
                }
            }
        }

        @JvmStatic
        fun grantFocus(node: FocusTargetNode) {
            // Focus properties are read inside observeReads so later changes to what they read are
            // observed for this node. Only ActiveParent and Inactive become Active, and Active and
            // Captured stay as they are.
            node.observeReads { node.fetchFocusProperties() }
            when (node.focusState) {
                FocusStateImpl.ActiveParent, FocusStateImpl.Inactive -> node.focusState = FocusStateImpl.Active
                else -> {}
            }
        }

        @JvmStatic
        fun customClearFocus(node: FocusTargetNode, direction: Int): CustomDestinationResult {
            // Runs exit handlers from the deepest focused node upward. Active and Inactive nodes
            // have no focused child to leave, and a Captured node blocks the move with Cancelled.
            return when (node.focusState) {
                FocusStateImpl.Active, FocusStateImpl.Inactive -> CustomDestinationResult.None
                FocusStateImpl.Captured -> CustomDestinationResult.Cancelled
                FocusStateImpl.ActiveParent -> {
                    val focusedChild: FocusTargetNode = requireNotNull(node.activeChild) {
                        "ActiveParent with no focused child"
                    }
                    // A descendant that redirects or cancels decides the outcome, so this node's
                    // exit handler is not consulted.
                    val childResult: CustomDestinationResult = customClearFocus(focusedChild, direction)
                    if (childResult != CustomDestinationResult.None) {
                        return childResult
                    }
                    // The exit handler may redirect or cancel the focus change; re-entry is ignored.
                    if (!node.isProcessingCustomExit) {
                        node.isProcessingCustomExit = true
                        try {
                            val requester = node.fetchFocusProperties().exit.invoke(FocusDirection(direction))
                            // Default means no custom route. Cancel falls through to Cancelled
                            // after the flag is reset, and any other requester is asked to focus:
                            // Redirected on success, RedirectCancelled on failure.
                            if (requester == FocusRequester.Default) {
                                return CustomDestinationResult.None
                            }
                            if (requester != FocusRequester.Cancel) {
                                return if (requester.focus()) {
                                    CustomDestinationResult.Redirected
                                } else {
                                    CustomDestinationResult.RedirectCancelled
                                }
                            }
                        } finally {
                            node.isProcessingCustomExit = false
                        }
                        return CustomDestinationResult.Cancelled
                    }
                    CustomDestinationResult.None
                }
            }
        }

        @JvmStatic
        fun customEnter(node: FocusTargetNode, direction: Int): CustomDestinationResult {
            // The flag stops the enter handler from running again through requester.focus(), so a
            // nested call returns None. Default gives None and Cancel gives Cancelled, while
            // others redirect as in customClearFocus. The flag is reset in finally even if the
            // handler throws.
            if (!node.isProcessingCustomEnter) {
                node.isProcessingCustomEnter = true
                try {
                    val requester = node.fetchFocusProperties().enter.invoke(FocusDirection(direction))
                    if (requester != FocusRequester.Default) {
                        if (requester == FocusRequester.Cancel) {
                            return CustomDestinationResult.Cancelled
                        }
                        return if (requester.focus()) {
                            CustomDestinationResult.Redirected
                        } else {
                            CustomDestinationResult.RedirectCancelled
                        }
                    }
                } finally {
                    node.isProcessingCustomEnter = false
                }
            }
            return CustomDestinationResult.None
        }

        @JvmStatic
        fun clearFocusFromNode(node: FocusTargetNode, skipOneParent: Boolean, skipOneChild: Boolean): Boolean =
            when (node.focusState) {
                FocusStateImpl.Active -> {
                    node.focusState = FocusStateImpl.Inactive
                    if (skipOneChild) {
                        node.refreshFocusEventNodes()
                    }
                    true
                }
                FocusStateImpl.ActiveParent -> {
                    val focusedChild: FocusTargetNode? = node.activeChild
                    // A descendant that refuses leaves this node ActiveParent and returns false. A
                    // missing active child still lets the node clear.
                    if (focusedChild != null && !clearFocusFromNode(focusedChild, skipOneParent, skipOneChild)) {
                        false
                    } else {
                        node.focusState = FocusStateImpl.Inactive
                        if (skipOneChild) {
                            node.refreshFocusEventNodes()
                        }
                        true
                    }
                }
                FocusStateImpl.Captured -> {
                    if (skipOneParent) {
                        node.focusState = FocusStateImpl.Inactive
                        if (skipOneChild) {
                            node.refreshFocusEventNodes()
                        }
                    }
                    skipOneParent
                }
                // A node that is already Inactive counts as cleared.
                FocusStateImpl.Inactive -> true
            }

        /**
         * Walks up the modifier chains of [node]'s layout node and its ancestors and returns the
         * closest enclosing focus target, or null when there is none.
         */
        private fun findParentFocusTarget(node: FocusTargetNode): FocusTargetNode? {
            // Starts at the modifier node just above node in its own layout node, then continues
            // from the tail of each ancestor layout node, so the first focus target found is the
            // nearest one.
            check(node.node.isAttached) { "visitAncestors called on an unattached node" }
            var current: Modifier.Node? = node.node.parent
            var layoutNode: LayoutNode? = node.requireLayoutNode()
            // Each pass scans one layout node's chain from current toward its head along parent
            // links. A layout node whose aggregate child kind set lacks the bit is skipped without
            // visiting its modifier nodes.
            while (layoutNode != null) {
                // 0x400 is the node kind bit of focus targets.
                if ((layoutNode.nodes.head.aggregateChildKindSet and 0x400) != 0) {
                    while (current != null) {
                        if ((current.kindSet and 0x400) != 0) {
                            var candidate: Modifier.Node? = current
                            var stack: MutableVector<Modifier.Node>? = null
                            while (candidate != null) {
                                if (candidate is FocusTargetNode) {
                                    return candidate
                                }
                                // A delegating node may hold the focus target among its delegates.
                                // Exactly one matching delegate becomes the next candidate at
                                // once, while several are all pushed on a stack and popped one by
                                // one, so each is checked.
                                if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = stack.pop()
                            }
                        }
                        current = current.parent
                    }
                }
                layoutNode = layoutNode.parent
                // Moving to the parent layout node restarts from the tail of its chain, and
                // passing the root ends the search with null.
                current = layoutNode?.nodes?.tail
            }
            return null
        }
    }
}
