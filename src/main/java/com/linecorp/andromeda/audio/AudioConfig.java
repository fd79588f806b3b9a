/*
 * Immutable set of audio settings, created only through Builder and read by
 * AudioAttributeManager.toJson to form a stored user config.
 */
package com.linecorp.andromeda.audio;

import app.audio.engine.AudioBandwidth;

public class AudioConfig {

    private final AudioDriver driver;
    private final int mode;
    private final boolean flag;
    private static final AudioDriver DEFAULT_DRIVER = AudioDriver.OPENSL;
    private static final int DEFAULT_SAMPLE_RATE = AudioBandwidth.WIDE_BAND.sampleRate;
    private final int sampleRate;
    private final int rst;
    private final int testMode;

    private AudioConfig(AudioDriver driver, int sampleRate, int testMode, int rst, int mode, boolean flag) {
        this.driver = driver;
        this.sampleRate = sampleRate;
        this.testMode = testMode;
        this.rst = rst;
        this.mode = mode;
        this.flag = flag;
    }

    public int getMode() {
        return this.mode;
    }

    public int getRst() {
        return this.rst;
    }

    public int getTestMode() {
        return this.testMode;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public AudioDriver getDriver() {
        return this.driver;
    }

    public boolean isFlagged() {
        return this.flag;
    }

    public enum AudioDriver {
        DEFAULT, OPENSL
    }

   /**
    * Only mode, driver and sample rate can be changed. Test mode 7, rst 0 and flag false are
    * fixed, so every built config carries those values.
    */
   public static final class Builder {

        /**
         * Defaults to OPENSL, which toJson writes as "drv":1.
         */
        private AudioDriver driver = DEFAULT_DRIVER;
        private int sampleRate = DEFAULT_SAMPLE_RATE;
        private int testMode = 7;
        private int rst = 0;
        private int mode = 3;
        private boolean flag = false;


        public AudioConfig build() {
            return new AudioConfig(driver, sampleRate, testMode, rst, mode, flag);
        }


        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setDriver(AudioDriver driver) {
            this.driver = driver;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }
    }
}
