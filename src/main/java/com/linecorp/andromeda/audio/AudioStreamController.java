/*
 * Binds one AudioStream to the shared AudioManager and its device controller for a call. The
 * constructor sets up the stream. start activates audio and opens the device on the stream's
 * native handle, while stop and abandonFocus close it only when it was opened. routeToSpeaker
 * mutes or unmutes the device and starts or stops transmission. The remaining methods forward
 * mute, speaker and mixing requests to AudioManager or the stream.
 */
package com.linecorp.andromeda.audio;

import com.linecorp.andromeda.AudioControl;
import com.linecorp.andromeda.core.session.AudioStream;
import com.linecorp.andromeda.core.session.BaseStream;

public class AudioStreamController {

    private final AudioStream stream;

    /**
     * Null means routeToSpeaker has never run, so its first call always acts.
     */
    private Boolean speakerOn;
    private boolean micEnabled;
    /**
     * Set by start or routeToSpeaker(true); guards the device stop in abandonFocus.
     */
    private boolean started;
    private final AudioManager audioManager;

    public AudioStreamController(AudioManager audioManager, AudioStream audioStream) {
        this.audioManager = audioManager;
        stream = audioStream;
        initStream();
    }

    /**
     * Maps a route and direction to the volume type passed to setVolume. For example SPEAKER gives
     * 4 for TX and 1 for RX. BLUETOOTH and PLUGGED share 5 and 2, and any other route gives 6 for
     * both directions.
     */
    private int getRouteType(AudioRoute audioRoute, BaseStream.Direction direction) {
        int i = 0;
        boolean z = direction == BaseStream.Direction.TX;
        switch (audioRoute) {
            case SPEAKER:
                if (z) {
                    i = 4;
                } else {
                    i = 1;
                }
                break;
            case HANDSET:
                if (z) {
                    i = 3;
                } else {
                    i = 0;
                }
                break;
            case BLUETOOTH:
            case PLUGGED:
                if (z) {
                    i = 5;
                } else {
                    i = 2;
                }
                break;
            default:
                i = 6;
                break;
        }
        return i;
    }

    /**
     * Sample rate is read once at construction; later attribute changes do not update the playback
     * mode.
     */
    private void initStream() {
        AudioDeviceController deviceController = audioManager.getDeviceController();
        deviceController.setNoiseSuppression(false);
        deviceController.setMuted(false);
        stream.setPlaybackMode(BaseStream.Direction.TXRX, audioManager.getAudioAttributes().spr);
    }

    public void applyRoute(AudioRoute audioRoute) {
        AudioStream audioStream = stream;
        BaseStream.Direction direction = BaseStream.Direction.TX;
        audioStream.setVolume(direction, getRouteType(audioRoute, direction));

        AudioStream stream2 = stream;
        BaseStream.Direction direction2 = BaseStream.Direction.RX;
        stream2.setVolume(direction2, getRouteType(audioRoute, direction2));
    }

    public void abandonFocus() {
        if (started) {
            this.audioManager.getDeviceController().stop();
            started = false;
        }
    }

    public boolean isMicEnabled() {
        return this.micEnabled;
    }

    public boolean isSpeakerOn() {
        return this.audioManager.isBluetoothOn();
    }

    /**
     * Without record permission, transmission is stopped and the device muted before the device is
     * opened, so the call only receives audio.
     */
    public void start(boolean z) {
        audioManager.activate(z);
        if (!audioManager.hasRecordPermission()) {
            routeToSpeaker(false);
        }
        audioManager.getDeviceController().open(audioManager.getAudioAttributes(), stream.getHandle().nativeHandle);
        started = true;
    }

    public void stop() {
        abandonFocus();
    }

    /**
     * The TX muted flag is the opposite of z: an enabled mic unmutes TX.
     */
    public void setMicEnabled(boolean z) {
        this.micEnabled = z;
        this.stream.setMuted(BaseStream.Direction.TX, !z);
    }

    /**
     * A repeated request with the same value does nothing. true unmutes, starts TX and reopens the
     * device; false mutes and stops TX but leaves the device open.
     */
    public void routeToSpeaker(boolean z) {
        Boolean bool = this.speakerOn;
        if (bool == null || bool.booleanValue() != z) {
            AudioDeviceController deviceController = this.audioManager.getDeviceController();
            if (z) {
                deviceController.setMuted(false);
                startStream(BaseStream.Direction.TX);
                this.audioManager.getDeviceController().open(this.audioManager.getAudioAttributes(), this.stream.getHandle().nativeHandle);
                started = true;
            } else {
                deviceController.setMuted(true);
                stopStream(BaseStream.Direction.TX);
            }
            this.speakerOn = Boolean.valueOf(z);
        }
    }

    public void setMute(boolean z) {
        this.audioManager.setMute(z);
    }

    public void setSpeakerEnabled(boolean z) {
        this.audioManager.setSpeakerOn(z);
    }

    public void stopStream(BaseStream.Direction direction) {
        this.stream.stop(direction);
    }

    /**
     * Registers the session as mixable on the stream and returns the stream's result.
     */
    public boolean isControlActive(AudioControl.AudioSession audioSession, boolean z) {
        return this.stream.addMixable(audioSession, z);
    }

    public void startStream(BaseStream.Direction direction) {
        this.stream.start(direction);
    }

    /**
     * Mutes or unmutes a mixable session already added to the stream.
     */
    public void setControl(AudioControl.AudioSession audioSession, boolean z) {
        this.stream.setMixableMuted(audioSession, z);
    }
}
