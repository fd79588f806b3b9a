package app.util

import android.view.Surface

/** A track's processor: its type and flags, a listener, the surface it draws on, its values by key. */
interface TrackProcessor {
    fun getType(): Int
    fun flush()
    fun setListener(listener: TrackListener?)
    fun setSurface(surface: Surface?)
    fun getValue(key: String?, defaultValue: String?): String?
    fun getFlags(): Int
    fun release()
}
