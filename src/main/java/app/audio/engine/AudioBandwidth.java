/*
 * Audio bandwidth levels, each pairing a code with a sample rate; NONE has zero for both.
 */
package app.audio.engine;

public enum AudioBandwidth {
    NONE(0, 0),
    WIDE_BAND(1, 16000),
    SUPER_WIDE_BAND(2, 32000),
    FULL_BAND(3, 48000);

    public final int code;
    public final int sampleRate;

    AudioBandwidth(int code, int samplingRate) {
        this.code = code;
        this.sampleRate = samplingRate;
    }
}
