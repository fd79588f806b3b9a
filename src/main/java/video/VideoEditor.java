package video;

/**
 * The editor of a video, as MediaItemHandler.createVideoEditor builds it from a video's edit data.
 */
public interface VideoEditor {
}
