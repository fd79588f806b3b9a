package app.media.videodetail;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.aldatro.VideoTrimmerController;
import app.editor.params.EditorEvent;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.lorlevik.R;

import gallery.VideoEditData;

import java.util.concurrent.TimeUnit;

import jp.quatenex.line.android.customview.videotrimmerview.VideoTrimmerSeekBar;

import mediapicker.ui.BaseMediaPickerFragment;

/**
 * The trim screen of a video item (its "mediaItem" argument), under the detail page that stays
 * visible: the trim bar, bound to the item by VideoTrimmerController, whose handles set the item's
 * range, and its done button, which posts the done event that closes the screen.
 */
public final class VideoTrimFragment extends BaseMediaPickerFragment implements VideoTrimmerSeekBar.OnSeekBarChangedListener {
    public VideoTrimmerController trimmerController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        VideoTrimmerSeekBar seekBar = new VideoTrimmerSeekBar(context, null);
        seekBar.setOnSeekBarChangedListener(this);
        trimmerController = new VideoTrimmerController(context, seekBar, presenter);
        trimmerController.mediaItem = requireArguments().getParcelable("mediaItem");
        trimmerController.loadFrames();
        TextView done = new TextView(context);
        done.setId(R.id.done_button);
        done.setText(R.string.btn_done);
        done.setOnClickListener(view -> disposables.post(EditorEvent.Type.TRIM_CLICK_DONE, trimmerController.mediaItem));
        LinearLayout screen = new LinearLayout(context);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.BOTTOM | Gravity.END);
        // Twice the thumbnail's height: the strip and the times under it.
        int barHeight = 2 * (int) context.getResources().getDimension(R.dimen.video_trimmer_seekbar_default_thumbnail_size);
        screen.addView(seekBar, ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        screen.addView(done, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return screen;
    }

    @Override
    public void onTrimStart() {
    }

    /** A handle let go: the bar's range becomes the item's trim points, applied as the item's trim. */
    @Override
    public void onTrimEnd() {
        PickerMediaItem item = trimmerController.mediaItem;
        VideoTrimmerSeekBar seekBar = trimmerController.seekBar;
        if (item.videoEditData == null) {
            item.videoEditData = new VideoEditData();
        }
        item.videoEditData.startPointInUs = TimeUnit.MILLISECONDS.toMicros(seekBar.startPositionMs);
        item.videoEditData.endPointInUs = TimeUnit.MILLISECONDS.toMicros(seekBar.endPositionMs);
        presenter.repository.applyTrimmingData(item);
    }

    @Override
    public void onPositionChanged(int currentMs, boolean byUser) {
    }

    @Override
    public void releaseResources() {
        if (trimmerController != null && trimmerController.frameLoadJob != null) {
            trimmerController.frameLoadJob.g();
        }
    }
}
