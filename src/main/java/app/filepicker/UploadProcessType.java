package app.filepicker;

/**
 * The stage of an upload that a progress event refers to; type is the string sent to the page as
 * processType.
 */
public final class UploadProcessType {
    public final String type;

    public UploadProcessType(String type) {
        this.type = type;
    }
}
