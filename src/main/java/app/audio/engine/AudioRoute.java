package app.audio.engine;

/**
 * Where the call's sound goes: not set yet, the loudspeaker, the earpiece, a Bluetooth headset or
 * a wired headset.
 */
public enum AudioRoute {
    UNDEFINED,
    SPEAKER,
    HANDSET,
    BLUETOOTH,
    PLUGGED
}
