/*
 * Returns the same captured Rect as the epicenter for every transition, so later changes to that
 * Rect move the epicenter.
 */
package androidx.fragment.app;

import android.graphics.Rect;
import android.transition.Transition;

public final class h0_2 extends Transition.EpicenterCallback {
    public final Rect a;

    public h0_2(Rect rect) {
        a = rect;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        return a;
    }
}
