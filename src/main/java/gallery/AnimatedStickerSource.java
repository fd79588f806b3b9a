package gallery;

/**
 * An animated sticker placed on a video: its package and sticker ids, its size and position in
 * output pixels, its rotation and the duration of each frame. The video's frames are extracted
 * from it when the edit is transcoded.
 */
public final class AnimatedStickerSource implements DecorationRawData {
    public final long packageId;
    public final long stickerId;
    public final int[] resolution;
    public final float[] translationCoords;
    public final float rotationRadian;
    public final long[] frameDurationsUs;

    public AnimatedStickerSource(long packageId, long stickerId, int[] resolution, float[] translationCoords, float rotationRadian, long[] frameDurationsUs) {
        this.packageId = packageId;
        this.stickerId = stickerId;
        this.resolution = resolution;
        this.translationCoords = translationCoords;
        this.rotationRadian = rotationRadian;
        this.frameDurationsUs = frameDurationsUs;
    }
}
