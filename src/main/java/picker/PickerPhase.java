package picker;

/**
 * The phase of the media picker a video edit was made in, carried with a transcoding request
 * (Bundle key KEY_PICKER_PHASE). The callers read and pass it on; none names a phase.
 */
public enum PickerPhase {
}
