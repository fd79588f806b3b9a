/*
 * A crop edit fragment whose only override returns a fixed tracking id.
 */
package crop;

import com.linecorp.line.media.picker.fragment.crop.CropEditFragment;

public final class CropOptions extends CropEditFragment {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getCropTrackingId() {
        return 94;
    }
}
