/*
 * Immutable payload carrying one float volume level, stored exactly as passed with no scaling or
 * clamping.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

@Keep
public class AudioVolumeEventData {

    @Keep
    public AudioVolumeEventData(float volume) {
        this.volume = volume;
    }

    public final float volume;

    @Override
    public String toString() {
        return "AudioVolumeEventData{" +
                "volume=" + volume +
                '}';
    }

}
