/*
 * A crop view variant that changes only the layout resource it reports to its MediaCropView base.
 */
package task;

import android.content.Context;
import android.util.AttributeSet;

import com.linecorp.line.media.picker.fragment.crop.MediaCropView;
import com.linecorp.lorlevik.R;

/**
 * editor modeなクロップ画面
 */
public final class CropModeView extends MediaCropView {
    /**
     * Passes the standard three view-construction arguments unchanged to the base class.
     */
    public CropModeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_crop_mode;
    }
}
