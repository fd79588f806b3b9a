package s9;

import android.os.Build;

/** ExoPlayer's Util under its merged name: a the SDK level. */
public final class c0_2 {
    public static final int a = Build.VERSION.SDK_INT;

    private c0_2() {
    }
}
