package com.linecorp.andromeda.audio

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioDeviceInfo
import app.audio.AudioEventReceiver
import app.audio.CpuInfo
import app.audio.engine.AlertPlayer
import app.audio.engine.AudioConfigParser
import app.audio.engine.AudioRoute
import app.audio.engine.AudioSessionWorker
import color.space.CallbackDispatcher
import com.linecorp.andromeda.core.CoreComponent
import reference.Logger2
import ringtone.RingType

/**
 * The engine's audio manager as Environment, AudioSession, AudioSessionController and
 * AudioEventReceiver use it (AudioManager.java is the older design): the platform audio mode and
 * focus, the route through [routeController], the session worker, the alert player and the
 * parsed audio config, through the IDLE to RELEASED states.
 */
class AudioManager(@JvmField val context: Context, @JvmField val cpuInfo: CpuInfo) : AudioEventReceiver.AudioHost {

    enum class State { IDLE, PREPARED, STARTED, ACTIVATED, DEACTIVATE, STOPPED, RELEASED }

    @JvmField val systemAudioManager: android.media.AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
    @JvmField val routeController = AudioRouter(context)
    // AudioRouter hands each route change to the event listener through this callback's target.
    @JvmField val routeCallback: AudioRouter.RouteCallback = CallbackDispatcher(0, this)
    @JvmField val sessionWorker = AudioSessionWorker()
    @JvmField val alertPlayer = AlertPlayer()
    @JvmField val configParser = AudioConfigParser()
    @JvmField var eventListener: CoreComponent? = null
    @JvmField val listeners = ArrayList<Any>()
    @JvmField val stateListeners = ArrayList<Any>()
    @JvmField var state = State.IDLE
    // -2 means no audio mode has been applied yet
    @JvmField var focusState = -2
    @JvmField var headsetPlugged = false
    @JvmField var bluetoothOn = false
    // The voice complexity level from the CPU: a single core under 1 GHz gives 1, four or more
    // cores at 1.3 GHz or more give 4, anything else 3.
    @JvmField val voiceConfig = when {
        cpuInfo.cpuCoreCount <= 1 && cpuInfo.cpuMaxFreq < 1000000L -> 1
        cpuInfo.cpuCoreCount >= 4 && cpuInfo.cpuMaxFreq >= 1300000L -> 4
        else -> 3
    }

    init {
        alertPlayer.context = context
    }

    /** The entry of the config sequence at the parser's index (the last one past the end), else the defaults. */
    fun getConfig(): AudioAttributes {
        val confArr = configParser.confArr
        return if (confArr != null && confArr.isNotEmpty()) {
            confArr[minOf(configParser.count, confArr.size - 1)] as AudioAttributes
        } else {
            AudioAttributes.DEFAULT
        }
    }

    @Synchronized
    fun setState(state: State) {
        this.state = state
        Logger2.info("AudioManager", "setState : $state")
    }

    /** Ringing counts as activated, so a headset plugged during an incoming ring still switches mode and route. */
    fun isActivated(): Boolean = state == State.ACTIVATED || alertPlayer.mode == RingType.RING

    fun startSession() {
        systemAudioManager.mode = android.media.AudioManager.MODE_NORMAL
        focusState = -2
        headsetPlugged = isWiredHeadsetConnected(systemAudioManager)
        bluetoothOn = isBluetoothConnected(systemAudioManager)
    }

    /** MODE_NORMAL is set directly and focus abandoned; the state becomes STOPPED. */
    fun stopSession() {
        alertPlayer.stop()
        routeController.stopBluetoothSco()
        systemAudioManager.mode = android.media.AudioManager.MODE_NORMAL
        focusState = -2
        Logger2.info("AudioManager", "abandon audio focus")
        if (systemAudioManager.abandonAudioFocus(null) != android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger2.info("AudioManager", "abandoning audio focus failed")
        }
        setState(State.STOPPED)
    }

    /** Runs once an end tone has marked DEACTIVATE. */
    fun deactivate() {
        stopSession()
    }

    /** The mode from the current attributes; setMode is skipped when it already holds. */
    fun enableSpeakerphone() {
        val mode = getConfig().mod
        if (focusState != mode) {
            systemAudioManager.mode = mode
            focusState = mode
            Logger2.info("AudioManager", "setAudioAttributeMode : $mode")
        }
    }

    /** Ringtone mode only while ringing with no headset; otherwise the mode from the attributes. */
    fun updateAudioMode() {
        if (isHeadsetConnected(systemAudioManager) || alertPlayer.mode != RingType.RING) {
            enableSpeakerphone()
        } else if (focusState != android.media.AudioManager.MODE_RINGTONE) {
            systemAudioManager.mode = android.media.AudioManager.MODE_RINGTONE
            focusState = android.media.AudioManager.MODE_RINGTONE
            Logger2.info("AudioManager", "setAudioRingerMode : " + focusState)
        }
    }

    fun onHeadsetPlugged() {
        headsetPlugged = true
    }

    fun onHeadsetUnplugged() {
        headsetPlugged = false
    }

    /** The route controller reports its changes through this manager's callback. */
    fun prepareRouting() {
        routeController.routeCallback = routeCallback
    }

    /** A connected device switches to Bluetooth; a lost one returns to the best remaining route. */
    fun updateBluetooth(connected: Boolean) {
        bluetoothOn = connected
        routeController.setRouteToBluetooth(connected)
        updateAudioMode()
    }

    companion object {
        @JvmStatic
        fun isHeadsetConnected(audioManager: android.media.AudioManager?): Boolean =
            isWiredHeadsetConnected(audioManager) || isBluetoothConnected(audioManager)

        /** Any exception from the Bluetooth or audio query gives false. */
        @JvmStatic
        fun isBluetoothConnected(audioManager: android.media.AudioManager?): Boolean = try {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            adapter != null && adapter.isEnabled && audioManager != null &&
                audioManager.isBluetoothScoAvailableOffCall &&
                adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
        } catch (e: Exception) {
            false
        }

        /** Wired headset, wired headphones or USB headset among the output devices. */
        @JvmStatic
        fun isWiredHeadsetConnected(audioManager: android.media.AudioManager?): Boolean =
            audioManager != null && audioManager.getDevices(android.media.AudioManager.GET_DEVICES_OUTPUTS).any {
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                    it.type == AudioDeviceInfo.TYPE_USB_HEADSET
            }
    }
}
