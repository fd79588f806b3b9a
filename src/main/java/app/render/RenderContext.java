package app.render;

import android.util.Size;

import basetransform.CropRect;

import com.linecorp.recorder.effect.VideoDecoration;

import drawable.DrawableSource;

import gallery.FilterRawData;

import java.util.ArrayList;

/**
 * What a transcoding draws over the decoded frames: the filter, if any, and for an edited video
 * its output size, background image, crop and the decorations to render.
 */
public final class RenderContext {
    public final FilterRawData filterRawData;
    public Size size;
    public DrawableSource drawableSource;
    public CropRect cropRect;
    public final ArrayList<VideoDecoration> decorations = new ArrayList<>();

    public RenderContext(FilterRawData filterRawData) {
        this.filterRawData = filterRawData;
    }
}
