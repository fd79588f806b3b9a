package picker;

import com.linecorp.lorlevik.R;

/**
 * The picker views' styleable attribute sets.
 */
public final class PickerStyleable {
    /** The angle ruler's: orientation (0 horizontal), then its bottom, left, right and top padding. */
    public static final int[] GRID_LINE_SCROLL_VIEW = R.styleable.GridLineScrollView;

    private PickerStyleable() {
    }
}
