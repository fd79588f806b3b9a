package seekbar;

import app.function.a_2;
import app.function.p_2;

import ms.o_2;

/**
 * Holder for the three SeekBarListener callbacks; unset fields are null.
 */
public final class SeekBarCallbacks {
    public p_2<? super Integer, ? super Boolean, o_2> progressCallback;
    public a_2<o_2> startCallback;
    public a_2<o_2> stopCallback;
}
