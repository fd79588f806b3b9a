package app.render;

import gallery.FilterRawData;

/**
 * What a transcoding draws over the decoded frames: the filter, if any.
 */
public final class RenderContext {
    public final FilterRawData filterRawData;

    public RenderContext(FilterRawData filterRawData) {
        this.filterRawData = filterRawData;
    }
}
