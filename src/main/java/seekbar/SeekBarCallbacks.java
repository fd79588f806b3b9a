/*
 * Mutable holder for seek bar progress, start and stop callbacks; all fields start null.
 */
package seekbar;

import app.function.a_2;
import app.function.p_2;

import kotlin.Unit;

public final class SeekBarCallbacks {
    public p_2<? super Integer, ? super Boolean, Unit> progressCallback;
    public a_2<Unit> startCallback;
    public a_2<Unit> stopCallback;
}
