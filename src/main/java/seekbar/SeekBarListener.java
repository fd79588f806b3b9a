/*
 * Forwards SeekBar events to three callbacks. Progress changes pass the new value and whether the
 * user caused it, and touch start and stop call their no-argument callbacks.
 */
package seekbar;

import android.widget.SeekBar;

import app.function.a_2;
import app.function.p_2;

import kotlin.Unit;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final p_2<Integer, Boolean, Unit> progressCallback;
    public final a_2<Unit> startCallback;
    public final a_2<Unit> stopCallback;

    public SeekBarListener(p_2<? super Integer, ? super Boolean, Unit> progressCallback, a_2<Unit> startCallback, a_2<Unit> stopCallback) {
        // Narrowing the wildcard type lets p be called with Integer and Boolean. The cast is
        // unchecked, but the values passed match those bounds.
        this.progressCallback = (p_2<Integer, Boolean, Unit>) progressCallback;
        this.startCallback = startCallback;
        this.stopCallback = stopCallback;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Integer progressValue = progress;
        Boolean fromUserValue = fromUser;
        this.progressCallback.p(progressValue, fromUserValue);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.startCallback.b();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.stopCallback.b();
    }
}
