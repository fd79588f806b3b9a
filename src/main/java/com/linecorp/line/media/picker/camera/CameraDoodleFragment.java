/*
 * Doodle editor for media taken with the camera. The nested factory builds the fragment with the
 * argument bundle from the base class's builder. getEditorType picks the camera editor type from
 * the media type of the base class's item. Submitting first runs the base submission and then logs
 * a doodle-done event with info built from the current decorations.
 */
package com.linecorp.line.media.picker.camera;

import android.os.Bundle;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.analytics.GalleryLogEvent;
import com.linecorp.line.media.analytics.MediaLogKt;
import com.linecorp.line.media.picker.fragment.doodle.MediaDoodleFragment;
import com.linecorp.line.media.picker.lifecycle.PickerType;

import jp.quatenex.gallery.android.media.MediaItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraDoodleFragment extends MediaDoodleFragment {

    public static final CameraDoodleFactory FACTORY = new CameraDoodleFactory(null);

    public static final Bundle buildArguments(PickerMediaItem item) {
        return MediaDoodleFragment.createArguments2(item);
    }

    public final PickerType getEditorType() {
        MediaItem item = mediaItem;
        int mediaType = item.getMediaType();
        // Media type 0 gives the image camera editor and 1 gives the video camera editor; any
        // other value returns null.
        return mediaType != 0 ? mediaType != 1 ? null : PickerType.DOODLE_VIDEO_CAMERA_EDITOR : PickerType.DOODLE_IMAGE_CAMERA_EDITOR;
    }

    public static final class CameraDoodleFactory {
        private CameraDoodleFactory() {
        }

        public CameraDoodleFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Arguments are attached before the fragment is returned, so the base class can read the
         * item when it is created.
         */
        public final CameraDoodleFragment newInstance(PickerMediaItem item) {
            CameraDoodleFragment fragment = new CameraDoodleFragment();
            fragment.setArguments(CameraDoodleFragment.buildArguments(item));
            return fragment;
        }
    }

    @Override
    protected void submitEditorResult() {
        super.submitEditorResult();
        // Runs after the base submission and reads the decorations the decoration controller holds
        // at that moment.
        MediaLogKt.sendLog(GalleryLogEvent.CAMERA_IMAGE_DOODLE_DONE, null, MediaLogKt.buildDoodleEffectInfo(decorationController.getDecorations()));
    }
}
