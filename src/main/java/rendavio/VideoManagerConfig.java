package rendavio;

public final class VideoManagerConfig {
    public boolean enabled;
    public ComplexityLevel txComplexity;
    public ComplexityLevel rxComplexity;
    public int sourceBlurFactor;

    /**
     * Several constants share values: LEVEL_LOW, LEVEL_GENERAL and LEVEL_HIGH carry the same id
     * and frame rate as LEVEL_2, LEVEL_5 and LEVEL_8, so an id does not identify a single
     * constant.
     */
    public enum ComplexityLevel {
        LEVEL_DEFAULT(0, 4, 20),
        LEVEL_1(1, 2, 5),
        LEVEL_2(2, 2, 10),
        LEVEL_3(3, 2, 10),
        LEVEL_4(4, 2, 15),
        LEVEL_5(5, 3, 10),
        LEVEL_6(6, 3, 10),
        LEVEL_7(7, 3, 15),
        LEVEL_8(8, 4, 15),
        LEVEL_9(9, 4, 25),
        LEVEL_LOW(2, 2, 10),
        LEVEL_GENERAL(5, 3, 10),
        LEVEL_HIGH(8, 4, 15);

        public final int id;
        public final int frameRate;
        public final int maxPixelCount;

        // The third value is accepted but not stored.
        ComplexityLevel(int id, int frameRate, int blurFactor) {
            this.id = id;
            this.frameRate = frameRate;
            // The second value is also the resolution id (VideoSource reads it so): 3 and up send
            // 1280x720 at most, lower ids 640x480.
            this.maxPixelCount = frameRate >= 3 ? 1280 * 720 : 640 * 480;
        }
    }

    @Override
    public final String toString() {
        return "VideoManager{videoTxComplexity=" + this.txComplexity + ", videoRxComplexity=" + this.rxComplexity + ", sourceBlurFactor=" + this.sourceBlurFactor + '}';
    }
}
