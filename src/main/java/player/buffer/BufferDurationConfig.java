/*
 * Value object holding four buffer durations in milliseconds for loading media: 7000 minimum,
 * 10000 maximum, 1000 before playback starts and 2000 before playback resumes after rebuffering.
 * Both constructors produce these same fixed values, so every instance equals every other.
 */
package player.buffer;

import app.core.TextBuilders;
import app.view.MiscHelpers;

public final class BufferDurationConfig {
    public final int maxBufferMillis;
    public final int minBufferMillis;
    public final int bufferMillisForRebufferPlayback;
    public final int bufferMillisForPlayback;

    public BufferDurationConfig() {
        this(0);
    }

    public BufferDurationConfig(int i) {
        // Fixed values; because the minimum of 7000 is below the maximum of 10000, the buffer has
        // a 3000 ms range to fill between them.
        this.minBufferMillis = 7000;
        this.maxBufferMillis = 10000;
        this.bufferMillisForPlayback = 1000;
        this.bufferMillisForRebufferPlayback = 2000;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BufferDurationConfig)) {
            return false;
        }
        BufferDurationConfig other = (BufferDurationConfig) obj;
        // Equality compares all four durations, so it matches the fields that hashCode combines.
        return this.minBufferMillis == other.minBufferMillis && this.maxBufferMillis == other.maxBufferMillis && this.bufferMillisForPlayback == other.bufferMillisForPlayback && this.bufferMillisForRebufferPlayback == other.bufferMillisForRebufferPlayback;
    }

    public final int hashCode() {
        // The hash folds the four fields in order (min, max, playback, rebuffer) through
        // MiscHelpers.hashMix with multiplier 31 and adds the rebuffer value's hash last.
        return Integer.hashCode(this.bufferMillisForRebufferPlayback) + MiscHelpers.hashMix(this.bufferMillisForPlayback, MiscHelpers.hashMix(this.maxBufferMillis, Integer.hashCode(this.minBufferMillis) * 31, 31), 31);
    }

    public final String toString() {
        // The text label is LoadControlBufferDuration, and appendAndBuild appends the last value
        // and the closing parenthesis.
        StringBuilder builder = new StringBuilder("LoadControlBufferDuration(minBufferMillis=");
        builder.append(this.minBufferMillis);
        builder.append(", maxBufferMillis=");
        builder.append(this.maxBufferMillis);
        builder.append(", bufferMillisForPlayback=");
        builder.append(this.bufferMillisForPlayback);
        builder.append(", bufferMillisForRebufferPlayback=");
        return TextBuilders.appendAndBuild(builder, this.bufferMillisForRebufferPlayback, ')');
    }
}
