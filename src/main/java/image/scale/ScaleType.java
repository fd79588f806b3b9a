/*
 * Pairs each scale mode with the int code stored in value.
 */
package image.scale;

public enum ScaleType {
    CenterCrop(3),
    FitCenter(2);

    public final int value;

    private ScaleType(int value) {
        this.value = value;
    }
}
