package mediapicker;

/** The media a picker link asks for (MediaPickerUriParams, parcelled by name); the code names no constant. */
public enum MediaType {
}
