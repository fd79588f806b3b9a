package gc;

import com.google.android.gms.tasks.CancellationTokenSource;

/** kotlinx-coroutines-play-services' cancellation source under its merged name: Y, none, when the awaited task was made without one. */
public final class c_2 {
    public static final c_2 Y = new c_2(null);

    public final CancellationTokenSource source;

    public c_2(CancellationTokenSource source) {
        this.source = source;
    }
}
