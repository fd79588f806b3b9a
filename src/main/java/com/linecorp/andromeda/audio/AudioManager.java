/*
 * Drives the platform audio manager for one call: audio focus, the audio mode, the route manager,
 * tone playback and tone resource IDs. Expected order: prepare starts the worker threads and
 * stores the listener, start takes focus and attaches the route listener, and activate applies the
 * route mode. After that, stopIfActive stops the call, or an end tone moves to DEACTIVATE and the
 * tone player's callback stops it. reset releases resources only once STOPPED. Headset, Bluetooth
 * and SCO callbacks change the mode only while activated or ringing. currentMode caches the last
 * mode set so repeated setMode calls are skipped.
 */
package com.linecorp.andromeda.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import app.audio.engine.AudioRoute;
import android.media.AudioDeviceInfo;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.linecorp.andromeda.core.CoreEventListener;
import com.linecorp.andromeda.core.session.constant.ToneType;
import com.linecorp.andromeda.core.session.event.ToneEvent;
import device.VideoSettings;
import reference.Logger;
import app.media4.SoundPlayer;
import monitor.CrashReportMode;
import app.call2.CallStateListeners;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioManager implements CrashReportMode.AudioDeviceListener {

    private enum AudioState {
        IDLE, PREPARED, STARTED, ACTIVATED, DEACTIVATE, STOPPED, RELEASED
    }

    private static final String TAG = AudioManager.class.getSimpleName();

    private final android.media.AudioManager audioManager;
    private final AudioAttributeManager attributeManager;
    private final Context context;
    private final AudioDeviceController deviceController;
    private CoreEventListener eventListener;

    /**
     * Route changes from the route manager are forwarded to the core listener through
     * dispatchEvent.
     */
    private final AudioRouteManager.RouteListener focusListener = route -> dispatchEvent(route);

    /**
     * Tone resource IDs released by unregisterToneResource; registerToneResource reuses them from
     * the front before asking the engine for new ones.
     */
    private final List<Integer> freeResourceIds = new LinkedList<>();
    private final AudioLevel level;
    // -2 means no audio mode has been applied yet
    private int currentMode = -2;
    private final ToneController toneController;
    /**
     * Maps tone resource ID to its registered listener set.
     */
    private final SparseArray<CallStateListeners> toneResources = new SparseArray<>();
    private final AudioRouteManager bluetoothController;
    private AudioState state = AudioState.IDLE;

    public AudioManager(Context context, VideoSettings s) {
        this.context = context;
        this.audioManager = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.bluetoothController = new AudioRouteManager(context);
        this.attributeManager = new AudioAttributeManager(context);
        this.deviceController = new AudioDeviceController();
        this.toneController = new ToneController(context);
        this.level = selectLevel(s);
        this.attachCallback(new SoundPlayer(context, true));
    }

    /**
     * Shared by the Bluetooth and SCO callbacks: connected uses the attribute mode, disconnected
     * re-checks headset and ringing through applyRouteMode.
     */
    private void updateMode(boolean plugged) {
        if (plugged) {
            applyAttributeMode();
        } else {
            applyRouteMode();
        }
        bluetoothController.onBluetoothStateChanged(plugged);
        refreshRingtone();
    }

    private void refreshRingtone() {
        if (isRinging()) {
            toneController.refresh();
        }
    }

    private void requestAudioFocus() {
        Logger.info(TAG, "request audio focus");
        if (audioManager.requestAudioFocus(null, 0 /* STREAM_VOICE_CALL */,
                2 /* AUDIOFOCUS_GAIN_TRANSIENT */) != 1 /* AUDIOFOCUS_REQUEST_GRANTED */) {
            Logger.info(TAG, "request audio focus failed");
        }
    }

    /**
     * The mode comes from the current attribute entry; setMode is skipped when it is already
     * applied.
     */
    private void applyAttributeMode() {
        int mode = getAudioAttributes().mod;
        if (currentMode != mode) {
            audioManager.setMode(mode);
            currentMode = mode;
            Logger.info(TAG, "setAudioAttributeMode : " + mode);
        }
    }

    /**
     * A connected headset or no ringing uses the call attribute mode; ringing with no headset uses
     * ringtone mode instead.
     */
    private void applyRouteMode() {
        if (isHeadsetConnected(audioManager) || !isRinging()) {
            applyAttributeMode();
        } else {
            setRingerMode();
        }
    }

    private void setRingerMode() {
        int i = 1 /* MODE_RINGTONE */;
        if (currentMode != i) {
            audioManager.setMode(i);
            currentMode = i;
            Logger.info(TAG, "setAudioRingerMode : " + i);
        }
    }

    /**
     * Only the state write is synchronized; getState reads the field without the lock.
     */
    private synchronized void setState(AudioManager.AudioState state) {
        this.state = state;
        Logger.info(TAG, "setState : " + state);
    }

    /**
     * The route listener is detached before the route manager stops, so no route event reaches the
     * core listener during teardown. currentMode goes back to -2 so the next activation always
     * calls setMode. Preferences are saved here, which persists any setUserConfig change.
     */
    private void stopInternal() {
        bluetoothController.setRouteListener(null);
        bluetoothController.stop();
        toneController.clear();
        audioManager.setMode(0 /* MODE_NORMAL */);
        currentMode = -2;
        abandonAudioFocus();
        attributeManager.savePreferences(context);
        setState(AudioState.STOPPED);
    }

    private void abandonAudioFocus() {
        Logger.info(TAG, "abandon audio focus");
        if (audioManager
                .abandonAudioFocus(null) != 1 /* AUDIOFOCUS_REQUEST_GRANTED */) {
            Logger.info(TAG, "abandoning audio focus failed");
        }
    }

    /**
     * Ringing counts as activated, so device callbacks still adjust the mode for an incoming ring
     * before activate runs.
     */
    private boolean isActivated() {
        return state == AudioState.ACTIVATED || isRinging();
    }

    private CallStateListeners getToneResource(int i) {
        if (toneResources.indexOfKey(i) >= 0) {
            return toneResources.get(i);
        }
        return null;
    }

    private AudioState getState() {
        return state;
    }

    private native int nAddToneResource(String str);

    /**
     * Only a single core below 1000000 gives LEVEL_1, and only four or more cores at 1300000 or
     * more gives LEVEL_4. Everything else is LEVEL_3, for example 2 cores at 1200000, or 1 core at
     * 1500000.
     */
    private static AudioLevel selectLevel(VideoSettings s) {
        if (s.getCpuCoreCount() <= 1 && s.getCpuMaxFrequency() < 1000000L) {
            return AudioLevel.LEVEL_1;
        } else if (s.getCpuCoreCount() >= 4 && s.getCpuMaxFrequency() >= 1300000L) {
            return AudioLevel.LEVEL_4;
        } else {
            return AudioLevel.LEVEL_3;
        }
    }

    public static boolean isHeadsetConnected(android.media.AudioManager audioManager) {
        return isWiredHeadsetConnected(audioManager)
                || isBluetoothScoConnected(audioManager);
    }

    /**
     * Requires an enabled adapter, SCO available off call and a connected headset profile. Any
     * exception, for example a missing Bluetooth permission, reports false.
     */
    public static boolean isBluetoothScoConnected(android.media.AudioManager audioManager) {
        BluetoothAdapter adapter;
        try {
            adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled() && audioManager != null
                    && audioManager.isBluetoothScoAvailableOffCall()
                    && adapter.getProfileConnectionState(/* HEADSET */ 1)
                    == BluetoothProfile.STATE_CONNECTED) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isWiredHeadsetConnected(android.media.AudioManager audioManager) {
        // Before API 23 the deprecated wired-headset flag is the only check.
        if (Build.VERSION.SDK_INT < 23) {
            return audioManager.isWiredHeadsetOn();
        }
        // output devices: wired headset (3), wired headphones (4), USB headset (22)
        for (AudioDeviceInfo audioDeviceInfo : audioManager.getDevices(2)) {
            if (audioDeviceInfo.getType() == 3 ||
                    audioDeviceInfo.getType() == 4 ||
                    audioDeviceInfo.getType() == 22) {
                return true;
            }
        }
        return false;
    }

    private boolean isRinging() {
        return toneController.getToneType() == ToneType.RING;
    }

    private void onToneStateChanged(ToneType toneType) {
        if (getState() == AudioState.DEACTIVATE) {
            stopInternal();
        }
    }

    private void dispatchEvent(AudioRoute audioRoute) {
        CoreEventListener coreEventListener = eventListener;
        if (coreEventListener != null) {
            coreEventListener.onAudioFrame(audioRoute);
        }
    }

    private static boolean isEndTone(ToneType toneType) {
        return toneType == ToneType.END || toneType == ToneType.END_THIS || toneType == ToneType.UNAVAILABLE;
    }

    /**
     * Events for unregistered resource IDs are only logged. A PLAY_ONCE end tone that prepares
     * moves to DEACTIVATE, and the player's callback then stops audio through onToneStateChanged.
     * START of RING re-evaluates the mode so the ring can use ringtone mode.
     */
    public void processToneEvent(ToneEvent toneEvent) {
        ToneType toneType = toneEvent.tone;
        CallStateListeners toneResource = getToneResource(toneEvent.resourceId);
        if (toneResource != null) {
            ToneEvent.Operation op = toneEvent.operation;
            if (op == ToneEvent.Operation.PLAY_ONCE) {
                if (toneController.prepare(toneType, toneResource) && isEndTone(toneType)) {
                    setState(AudioState.DEACTIVATE);
                }
            } else if (op == ToneEvent.Operation.START) {
                toneController.prepare(toneType, toneResource);
                if (toneEvent.tone == ToneType.RING) {
                    applyRouteMode();
                }
            } else if (op == ToneEvent.Operation.STOP) {
                toneController.stop();
            }
        }
        Logger.info(TAG, "processToneEvent : type=" + toneType + ", opType=" + toneEvent.operation + ", id=" + toneEvent.resourceId);
    }

    /**
     * Registering the same listener set twice returns its existing ID. Otherwise a freed ID is
     * reused first: with 1 and 2 registered and 1 unregistered, the next new listener set gets 1.
     */
    public int registerToneResource(CallStateListeners callStateListeners) {
        int indexOfValue = toneResources.indexOfValue(callStateListeners);
        int intValue;
        if (indexOfValue < 0) {
            if (freeResourceIds.isEmpty()) {
                intValue = com.linecorp.andromeda.jni.AndromedaEngine.Holder.getFactory().getAudioBridge().addToneResource(null);
            } else {
                intValue = freeResourceIds.remove(0);
            }
            toneResources.put(intValue, callStateListeners);
        } else {
            intValue = toneResources.keyAt(indexOfValue);
        }
        return intValue;
    }

    /**
     * Has no effect unless stopInternal has run; afterwards the state is RELEASED.
     */
    public void reset() {
        if (getState() == AudioState.STOPPED) {
            toneResources.clear();
            freeResourceIds.clear();
            toneController.release();
            deviceController.release();
            setState(AudioState.RELEASED);
        }
    }

    /**
     * Takes effect in the attribute list at once, but the audio mode only changes on the next
     * applyAttributeMode.
     */
    public void applyAudioConfig(AudioConfig audioConfig) {
        attributeManager.applyUserConfig(context, audioConfig);
    }

    public void setUserConfig(String userConfig) {
        attributeManager.setUserConfig(userConfig);
    }

    public void setMute(boolean z) {
        audioManager.setMicrophoneMute(z);
    }

    /**
     * Speaker on forces the attribute mode; speaker off lets a ring without headset use ringtone
     * mode.
     */
    public void setSpeakerOn(boolean z) {
        if (z) {
            applyAttributeMode();
        } else {
            applyRouteMode();
        }
        bluetoothController.setSpeakerOn(z);
        Logger.info(TAG, "setSpeakerOn : " + z);
    }

    /**
     * Called from the constructor with a SoundPlayer; the callback lets a finished tone complete a
     * deferred stop.
     */
    public void attachCallback(TonePlayer player) {
        toneController.setListener(player);
        player.setCallback(toneType -> onToneStateChanged(toneType));
    }

    /**
     * Mode is set to normal without updating currentMode, so activate resets currentMode itself.
     */
    public void start() {
        requestAudioFocus();
        audioManager.setMode(0 /* MODE_NORMAL */);
        bluetoothController.setRouteListener(focusListener);
        bluetoothController.start();
        setState(AudioState.STARTED);
    }

    /**
     * PREPARED, DEACTIVATE and other states are left alone; a DEACTIVATE stop waits for the tone
     * callback.
     */
    public void stopIfActive() {
        switch (getState()) {
            case STARTED:
            case ACTIVATED:
                stopInternal();
                break;
            default:
                break;
        }
    }

    /**
     * Unknown listener sets are ignored; a freed ID is appended for reuse.
     */
    public void unregisterToneResource(CallStateListeners callStateListeners) {
        int indexOfValue = toneResources.indexOfValue(callStateListeners);
        if (indexOfValue >= 0) {
            freeResourceIds.add(toneResources.keyAt(indexOfValue));
            toneResources.removeAt(indexOfValue);
        }
    }

    @Override
    public void onHeadsetPlugChanged(boolean z) {
        if (!isActivated()) {
            Logger.info(TAG, "not activated - onHeadsetPlugChanged: " + z);
        } else {
            if (z) {
                applyAttributeMode();
            } else {
                applyRouteMode();
            }
            bluetoothController.onHeadsetPlugged(z);
            refreshRingtone();
            Logger.info(TAG, "onHeadsetPlugChanged : " + z);
        }
    }

    @Override
    public void onRingerModeChanged() {
        refreshRingtone();
        Logger.info(TAG, "onRingerModeChanged");
    }

    @Override
    public void onBluetoothStateChanged(boolean z) {
        if (!isActivated()) {
            Logger.info(TAG, "not activated - onBluetoothStateChanged: " + z);
        } else {
            updateMode(z);
            Logger.info(TAG, "onBluetoothStateChanged : " + z);
        }
    }

    @Override
    public void onScoAudioChanged(boolean z) {
        if (!isActivated()) {
            Logger.info(TAG, "not activated - onScoAudioChanged: " + z);
        } else {
            updateMode(z);
            Logger.info(TAG, "onScoAudioChanged : " + z);
        }
    }

    /**
     * Any pending tone is cleared and currentMode is reset, so applyRouteMode always calls setMode
     * here.
     */
    public void activate(boolean z) {
        requestAudioFocus();
        toneController.clear();
        currentMode = -2;
        applyRouteMode();
        bluetoothController.activate(z);
        setState(AudioState.ACTIVATED);
    }

    /**
     * The sample rate is sent in thousands, for example 48000 becomes "asr":48. A JSONException is
     * swallowed, which can leave "adt" set without "asr".
     */
    public void addAttributesTo(JSONObject call) {
        try {
            AudioAttributes audioAttributes = getAudioAttributes();
            call.put("adt", audioAttributes.drv);
            call.put("asr", audioAttributes.spr / 1000);
        } catch (JSONException e) {

        }
    }

    public AudioLevel getLevel() {
        return level;
    }

    /**
     * The listener is stored after the threads start and the state becomes PREPARED, so route
     * events before this point are dropped.
     */
    public void prepare(CoreEventListener coreEventListener) {
        deviceController.startThread();
        toneController.startThread();
        setState(AudioState.PREPARED);
        this.eventListener = coreEventListener;
    }

    /**
     * Below API 23, or if the check throws, permission is reported as granted; 0 is
     * PERMISSION_GRANTED.
     */
    public boolean hasRecordPermission() {
        boolean z = true;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO")
                        != 0) {
                    z = false;
                }
            }
        } catch (Throwable unused) {
        }
        return z;
    }

    public boolean isBluetoothOn() {
        return bluetoothController.isSpeakerOn();
    }

    public AudioAttributes getAudioAttributes() {
        return attributeManager.getCurrentAttributes();
    }

    public enum AudioLevel {
        /**
         * The three alias constants are distinct enum values sharing a number, so LEVEL_GENERAL !=
         * LEVEL_3 even though both have value 3.
         */
        LEVEL_0(0), LEVEL_1(1), LEVEL_2(2), LEVEL_3(3), LEVEL_4(4), LEVEL_LOWEST(LEVEL_0.value), LEVEL_GENERAL(LEVEL_3.value), LEVEL_HIGHEST(LEVEL_4.value);

        public final int value;

        AudioLevel(int i) {
            this.value = i;
        }
    }

    /**
     * Package access lets AudioStreamController open, stop and mute the device.
     */
    synchronized AudioDeviceController getDeviceController() {
        return deviceController;
    }

}
