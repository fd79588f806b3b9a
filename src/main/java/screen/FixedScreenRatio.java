package screen;

/**
 * The fixed screen ratio an editor feature is asked about (EditorFeature.getScreenRatio). No
 * caller names a constant.
 */
public enum FixedScreenRatio {
}
