package mediapicker;

/** Where a picker link came from (MediaPickerUriParams, parcelled by name); the code names no constant. */
public enum PickerSource {
}
