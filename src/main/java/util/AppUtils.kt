package util

import com.linecorp.line.media.picker.MediaPickerHelper.MediaPickerParams

/** Names for the picker's logs. */
object AppUtils {
    /** The screen the picker was opened from, by its origin's logged name. */
    @JvmStatic
    fun screenNameOf(params: MediaPickerParams): String = params.callerType.value
}
