package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

/**
 * <h1>Video Send State Event</h1>
 *
 * VideoSendStateEventData class is common data for video send state events.
 */
@Keep
public class VideoSendStateEventData {

    /**
     * The same masks apply to both words. changed says which states changed in this event, and
     * value gives their current state. Example: changed 0x02 with value 0x03 means the block state
     * changed to blocked, and paused is on but did not change.
     */
    private static final int PAUSE = 0x01;
    private static final int BLOCK = 0x02;

    private final int changed;
    private final int value;

    /**
     * Create VideoSendStateEventData object.
     *
     * Native code will create VideoSendStateEventData object with given parameters.
     *
     * @param changed         State change indicator
     * @param value       State value
     *
     */
    @Keep
    VideoSendStateEventData(int changed, int value) {
        this.changed = changed;
        this.value = value;
    }

    /**
     * Indicate if state has been changed.
     * @return Boolean Whether blocked is changed
     */
    public boolean isBlockStateChanged() {
        // This checks changed, not value. Pair it with isBlocked to get the new state.
        return (this.changed & BLOCK) != 0;
    }

    /**
     * Indicate if it is blocked.
     * @return Boolean Whether blocked
     */
    public boolean isBlocked() {
        return (this.value & BLOCK) != 0;
    }

    /**
     * Indicate if state has been changed.
     * @return Boolean Whether paused is changed
     */
    public boolean isPauseStateChanged() {
        // This checks changed, not value. Pair it with isPaused to get the new state.
        return (this.changed & PAUSE) != 0;
    }

    /**
     * Indicate if it is paused.
     * @return Boolean Whether paused
     */
    public boolean isPaused() {
        return (this.value & PAUSE) != 0;
    }

    /**
     * Produce human-readable string.
     *
     * Return string object which represent current VideoSendStateEventData object for debugging.
     *
     * @return  String representation of video send state event data
     */
    @Override
    public String toString() {
        // Only the current states are printed. The changed bits are not shown.
        return "VideoSendStateEventData{" +
            "isPaused=" + isPaused() +
            ", isBlocked=" + isBlocked() +
            '}';
    }
}
