// Stands in for the native call engine (libandromeda.so), which can't be had here: one 1:1 call
// session that sends no media. It reports the engine's connection events on the main thread, in
// the order the engine would: an offered call is INCOMING once connected, CONNECTED once answered,
// and DISCONNECTED with an end reason when either side ends it; CAMERA_CHANGED when the local camera
// is turned on or off. It keeps a log of those events,
// which the app uploads as the engine's call log.
package com.linecorp.andromeda.standin

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.session.ConnectionProvider
import call.CallSettings
import com.linecorp.andromeda.core.session.constant.CallEndReason
import com.linecorp.andromeda.core.session.constant.MediaType

class CallEngineSession(private val listener: (Event) -> Unit) {

    enum class Event { INCOMING, CONNECTED, MEDIA_CHANGED, CAMERA_CHANGED, DISCONNECTED }

    private val handler = Handler(Looper.getMainLooper())
    private val log = StringBuilder()

    var isConnected = false
        private set
    var isClosed = false
        private set
    var mediaType = MediaType.AUDIO
        private set
    var endReason: CallEndReason? = null
        private set
    private var connectedAt = 0L
    private var endedAt = 0L

    var isMicMuted = false
    var isCameraOn = false
        set(value) {
            if (field == value) return
            field = value
            post(Event.CAMERA_CHANGED)
        }

    /** The call settings the engine was configured with (voice quality, audio mode, video). */
    var settings: CallSettings = CallSettings.DEFAULT
        private set

    fun applySettings(settings: CallSettings) {
        this.settings = settings
    }

    /** Opens the call the push offered with its connection info; the engine answers INCOMING once it reached the server. */
    fun connect(connection: ConnectionProvider<*>): Boolean {
        val params = connection.connectionInfo.callParams
        if (isClosed || params.targetId.isNullOrEmpty()) return false
        this.mediaType = params.mediaType
        post(Event.INCOMING)
        return true
    }

    fun accept() {
        if (isClosed || isConnected) return
        isConnected = true
        connectedAt = SystemClock.elapsedRealtime()
        post(Event.CONNECTED)
    }

    /** The peer switched the call between voice and video. */
    fun setMediaType(type: MediaType) {
        if (isClosed || mediaType == type) return
        mediaType = type
        isCameraOn = type == MediaType.AUDIO_VIDEO
        post(Event.MEDIA_CHANGED)
    }

    fun disconnect(reason: CallEndReason) {
        if (isClosed) return
        isClosed = true
        if (isConnected) endedAt = SystemClock.elapsedRealtime()
        isConnected = false
        endReason = reason
        post(Event.DISCONNECTED)
    }

    /** Seconds since the call connected, 0 before it connects; once it ended, the call's length. */
    fun durationSeconds(): Long = ((if (isConnected) SystemClock.elapsedRealtime() else endedAt) - connectedAt) / 1000

    /** The engine's log of this call: one line per event, time in ms, name, media type, end reason. */
    fun callLog(): ByteArray = synchronized(log) { log.toString().toByteArray() }

    private fun post(event: Event) {
        synchronized(log) {
            log.append(System.currentTimeMillis()).append('\t').append(event.name).append('\t').append(mediaType.name)
            if (event == Event.DISCONNECTED) log.append('\t').append(endReason?.name)
            log.append('\n')
        }
        handler.post { listener(event) }
    }
}
