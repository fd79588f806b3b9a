package viewutil;

import android.os.SystemClock;
import android.view.View;

/** Click listeners that drop repeated taps. */
public final class ThrottledClickUtils {
    /** Taps within interval milliseconds of the last one handed on are dropped. */
    public static void setOnThrottledClickListener(View view, long interval, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClickTime != 0L && now - lastClickTime < interval) {
                    return;
                }
                lastClickTime = now;
                listener.onClick(v);
            }
        });
    }
}
