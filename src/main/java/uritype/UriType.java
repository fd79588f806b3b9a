package uritype;

/** The kind of picker link (MediaPickerUriParams, parcelled by name); the code names no constant. */
public enum UriType {
}
