package app.core;

import android.widget.TextView;

import app.call.ui.DurationTicker;

import java.util.Locale;

/**
 * A merged periodic task; kind 21 is DurationTicker's tick: it reads the call duration in seconds
 * and shows it on the ticker's label as m:ss, or h:mm:ss from an hour on.
 */
public final class TickTask implements Runnable {
    public final int kind;
    public final Object target;

    public TickTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 21: {
                DurationTicker ticker = (DurationTicker) target;
                long seconds = ticker.durationProvider.invoke();
                long hours = seconds / 3600;
                String text = hours > 0
                        ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                        : String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
                TextView label = ticker.timerLabel;
                label.post(() -> label.setText(text));
                break;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
