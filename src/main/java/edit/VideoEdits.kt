package edit

import gallery.VideoEditData

/** Reads a video's trim range from its edit data; -1 in either bound means no trimming. */
object VideoEdits {
    /** The kept length in milliseconds. */
    @JvmStatic
    fun trimmedDuration(edit: VideoEditData): Long = (edit.endPointInUs - edit.startPointInUs) / 1000L

    @JvmStatic
    fun isTrimmed(edit: VideoEditData): Boolean = edit.startPointInUs != -1L && edit.endPointInUs != -1L
}
