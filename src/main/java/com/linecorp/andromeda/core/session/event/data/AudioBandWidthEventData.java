/*
 * Wraps an audio bandwidth that arrives as an int code and is resolved to an AudioBandwidth
 * constant at construction.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

import app.audio.engine.AudioBandwidth;

@Keep
public class AudioBandWidthEventData {

    /**
     * Takes the first constant whose code equals the argument. A code matching none leaves
     * AudioBandwidth.NONE, so bandWidth is never null.
     */
    @Keep
    public AudioBandWidthEventData(int bandWidthInt) {
        AudioBandwidth bandwidth = AudioBandwidth.NONE;
        for (AudioBandwidth item: AudioBandwidth.values()) {
            if (item.code==bandWidthInt) {
                bandwidth = item;
                break;
            }
        }
        this.bandWidth = bandwidth;
    }

    public final AudioBandwidth bandWidth;


    @Override
    public String toString() {
        return "AudioBandWidthEventData{" + "bandWidth=" + bandWidth + '}';
    }
}
