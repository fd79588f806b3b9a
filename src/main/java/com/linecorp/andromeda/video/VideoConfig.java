package com.linecorp.andromeda.video;

/**
 * A null field means "leave unchanged": VideoManager.apply copies only the non-null values.
 */
public class VideoConfig {

    private final VideoManager.VideoLevel txComplexity;
    private final VideoManager.VideoLevel rxComplexity;
    private final Integer sourceBlurFactor;
    private final Boolean enabled;

    private VideoConfig(VideoManager.VideoLevel txComplexity, VideoManager.VideoLevel rxComplexity, Integer sourceBlurFactor, Boolean enabled) {
        this.txComplexity = txComplexity;
        this.rxComplexity = rxComplexity;
        this.sourceBlurFactor = sourceBlurFactor;
        this.enabled = enabled;
    }

    public VideoManager.VideoLevel getTxComplexity() {
        return txComplexity;
    }

    public VideoManager.VideoLevel getRxComplexity() {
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

        private VideoManager.VideoLevel txComplexity;
        private VideoManager.VideoLevel rxComplexity;
        private Integer sourceBlurFactor;

        /**
         * Every field starts null, so build() on a fresh builder yields a config that apply()
         * treats as changing nothing.
         */
        private Boolean enabled;

        public VideoConfig build() {
            return new VideoConfig(txComplexity, rxComplexity, sourceBlurFactor, enabled);
        }

    }

}
