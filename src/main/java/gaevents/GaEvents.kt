package gaevents

/**
 * The analytics category, action and label of an event type, the int a screen keeps for its
 * events: 23 a sticker picked in the media viewer, 93 a sticker picked in the camera's photo
 * editor.
 */
object GaEvents {
    @JvmStatic
    fun category(type: Int): String = when (type) {
        93 -> "line_camera"
        else -> "line_media_viewer"
    }

    @JvmStatic
    fun action(type: Int): String = when (type) {
        23, 93 -> "sticker_click"
        else -> "event_$type"
    }

    /** The label's own text, which callers start the logged label with (the picker's send log appends its suffix). */
    @JvmStatic
    fun label(type: Int): String = ""
}
