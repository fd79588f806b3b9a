/*
 * Immutable bundle of optional video overrides built through Builder; each field is boxed so null
 * can mean not set, and VideoManager.apply copies only the non-null ones.
 */
package com.linecorp.andromeda.video;

import rendavio.VideoManagerConfig;

public class VideoConfig {

    private final VideoManagerConfig.ComplexityLevel txComplexity;
    private final VideoManagerConfig.ComplexityLevel rxComplexity;
    private final Integer sourceBlurFactor;
    private final Boolean enabled;

    /**
     * Private, so instances come only from Builder.build.
     */
    private VideoConfig(VideoManagerConfig.ComplexityLevel txComplexity, VideoManagerConfig.ComplexityLevel rxComplexity, Integer sourceBlurFactor, Boolean enabled) {
        this.txComplexity = txComplexity;
        this.rxComplexity = rxComplexity;
        this.sourceBlurFactor = sourceBlurFactor;
        this.enabled = enabled;
    }

    public VideoManagerConfig.ComplexityLevel getTxComplexity() {
        return txComplexity;
    }

    public VideoManagerConfig.ComplexityLevel getRxComplexity() {
        return rxComplexity;
    }

    public Integer getSourceBlurFactor() {
        return sourceBlurFactor;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * @see VideoConfig
     */
    public static final class Builder {

        private VideoManagerConfig.ComplexityLevel txComplexity;
        private VideoManagerConfig.ComplexityLevel rxComplexity;
        private Integer sourceBlurFactor;

        private Boolean enabled;

        /**
         * Passes the builder's current fields as they are; a field left unset reaches the config
         * as null and leaves the matching VideoManager setting unchanged when applied.
         */
        public VideoConfig build() {
            return new VideoConfig(txComplexity, rxComplexity, sourceBlurFactor, enabled);
        }

    }

}
