package app.gallery2;

/**
 * The picker's screen. MediaPickerActivity and MediaPickerLauncher branch on the ordinal, so the
 * order is fixed: 0-2 the grid (all, images, videos), 3-5 the camera first, 6 the editor of a
 * given item, 7 the editor after the camera, 8 the doodle editor, 9 the content picker.
 */
public enum PickerType {
    ALL,
    IMAGE,
    VIDEO,
    ALL_CAMERA,
    IMAGE_CAMERA,
    VIDEO_CAMERA,
    MEDIA_EDITOR,
    CAMERA_MEDIA_EDITOR,
    MEDIA_DOODLE_EDITOR,
    CONTENT_PICKER,
    STORY_DITTO,
    GROUP_STORY_DITTO
}
