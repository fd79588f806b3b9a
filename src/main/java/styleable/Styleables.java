package styleable;

import com.linecorp.lorlevik.R;

/**
 * The attribute sets the picker's custom views read, under the names they use.
 */
public final class Styleables {
    /** CircleGuideView's: 0 its background colour, 1 the overlay colour around the circle. */
    public static final int[] CIRCLE_GUIDE_VIEW = R.styleable.CircleGuideView;

    private Styleables() {
    }
}
