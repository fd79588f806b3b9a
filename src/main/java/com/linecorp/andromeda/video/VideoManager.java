/*
 * Holds the video quality levels, blur factor and enabled flag: tx and rx levels come from device
 * video settings at construction, apply overlays the non-null values of a VideoConfig, and
 * initialize switches the native engine's video on or off by platform API level.
 */
package com.linecorp.andromeda.video;

import android.os.Build;
import reference.Logger;
import com.linecorp.andromeda.jni.AndromedaEngine;
import device.VideoSettings;
import settings.VideoSettingsProvider;

public class VideoManager {

    /**
     * Each constant pairs a numeric level with a resolution and blur factor; LEVEL_LOW,
     * LEVEL_GENERAL and LEVEL_HIGH carry the same values as LEVEL_2, LEVEL_5 and LEVEL_8 but are
     * separate constants, so == and switch tell them apart.
     */
    public enum VideoLevel {
        LEVEL_DEFAULT(0, Resolution.HD, 20),
        LEVEL_1(1, Resolution.QVGA, 5),
        LEVEL_2(2, Resolution.QVGA, 10),
        LEVEL_3(3, Resolution.QVGA, 10),
        LEVEL_4(4, Resolution.QVGA, 15),
        LEVEL_5(5, Resolution.VGA, 10),
        LEVEL_6(6, Resolution.VGA, 10),
        LEVEL_7(7, Resolution.VGA, 15),
        LEVEL_8(8, Resolution.HD, 15),
        LEVEL_9(9, Resolution.HD, 25),

        LEVEL_LOW(2, Resolution.QVGA, 10),
        LEVEL_GENERAL(5, Resolution.VGA, 10),
        LEVEL_HIGH(8, Resolution.HD, 15)
        ;

        public final int level;
        public final int blurFactor;
        public final Resolution resolution;

        VideoLevel(int level, Resolution resolution, int blurFactor){
            this.level = level;
            this.resolution = resolution;
            this.blurFactor = blurFactor;
        }

    }

    private int sourceBlurFactor = 20;
    private boolean enabled = true;

    private VideoLevel txComplexity;
    private VideoLevel rxComplexity;

    public VideoManager(VideoSettings videoSettings) {
        this.txComplexity = VideoSettingsProvider.from(videoSettings).txLevel;
        this.rxComplexity = VideoSettingsProvider.from(videoSettings).rxLevel;
    }

    /**
     * API level 19 and above counts as supported.
     */
    private boolean isPlatformSupported() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public VideoLevel getRxComplexity() {
        return rxComplexity;
    }

    public int getSourceBlurFactor() {
        return sourceBlurFactor;
    }

    public VideoLevel getTxComplexity() {
        return txComplexity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void initialize() {
        // The native enable flag depends only on the API level; the enabled field set by apply is
        // not read here.
        AndromedaEngine.Holder.getFactory().getInstance().setEnabled(isPlatformSupported());
        Logger.logDefault("VideoManager", "initialized: " + toString());
    }

    /**
     * A null field leaves the current value; for example, a config with only sourceBlurFactor set
     * to 30 changes just the blur factor.
     */
    public void apply(final VideoConfig videoConfig) {
        if (videoConfig.getRxComplexity() != null) this.rxComplexity = videoConfig.getRxComplexity();
        if (videoConfig.getTxComplexity() != null) this.txComplexity = videoConfig.getTxComplexity();
        if (videoConfig.getSourceBlurFactor() != null) this.sourceBlurFactor = videoConfig.getSourceBlurFactor();
        if (videoConfig.isEnabled() != null) this.enabled = videoConfig.isEnabled();
    }

    @Override
    public String toString() {
        return "VideoManager{" +
            "videoTxComplexity=" + txComplexity +
            ", videoRxComplexity=" + rxComplexity +
            ", sourceBlurFactor=" + sourceBlurFactor +
            '}';
    }

}
