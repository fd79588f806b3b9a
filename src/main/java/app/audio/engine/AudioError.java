package app.audio.engine;

/**
 * An error of the call's audio device, dispatched to the engine's event listeners.
 */
public final class AudioError {
}
