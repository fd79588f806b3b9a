package scaling;

/**
 * How CropRect.fit sizes content in a view: stretched to the view, or whole inside it at its own
 * aspect ratio.
 */
public enum ScaleMode {
    FIT_XY,
    CENTER_INSIDE
}
