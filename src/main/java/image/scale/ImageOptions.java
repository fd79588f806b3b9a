/*
 * Frame subclass that bundles a scale controller, an empty FrameQueue and a scale setting,
 * starting as CenterCrop with mode 0.
 */
package image.scale;

import render.ScaleController;
import rendavio.FilterManager;
import rendavio.FrameQueue;

public final class ImageOptions extends FilterManager.Frame {
    public final ScaleController bitmapPool;

    public final FrameQueue transform;

    public ScaleType scaleType;

    public int mode;

    public ImageOptions(ScaleController nxPool) {
        super();
        this.transform = new FrameQueue(0);
        this.scaleType = ScaleType.CenterCrop;
        this.mode = 0;

        this.bitmapPool = nxPool;
        // A present controller is given 3, the same number ScaleType.CenterCrop carries. A null
        // controller is accepted and skipped.
        if (nxPool != null) {
            nxPool.setScaleType(3);
        }
    }
}
