package androidx.compose.foundation.lazy.layout;

import java.io.File;

/** Device checks the crash reporter calls under this name. */
public final class t_2 {
    /** Whether the device looks rooted: an su binary in one of the usual places. */
    public static boolean h() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The distance between (x1, y1) and (x2, y2). */
    public static float e(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
