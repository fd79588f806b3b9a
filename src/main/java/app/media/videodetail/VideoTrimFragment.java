package app.media.videodetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.aldatro.VideoTrimmerController;

import jp.quatenex.line.android.customview.videotrimmerview.VideoTrimmerSeekBar;

import mediapicker.ui.BaseMediaPickerFragment;

/** The trim screen of a video item (its "mediaItem" argument): the trim bar, bound to the item by VideoTrimmerController. */
public final class VideoTrimFragment extends BaseMediaPickerFragment {
    public VideoTrimmerController trimmerController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoTrimmerSeekBar seekBar = new VideoTrimmerSeekBar(inflater.getContext(), null);
        trimmerController = new VideoTrimmerController(inflater.getContext(), seekBar, presenter);
        trimmerController.mediaItem = requireArguments().getParcelable("mediaItem");
        trimmerController.loadFrames();
        return seekBar;
    }

    @Override
    public void releaseResources() {
        if (trimmerController != null && trimmerController.frameLoadJob != null) {
            trimmerController.frameLoadJob.g();
        }
    }
}
