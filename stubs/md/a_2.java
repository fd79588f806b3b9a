// Stand-in for Firebase common's executors (not served).
package md;

import android.os.StrictMode;

/**
 * Firebase's thread factory settings under their merged name: Z the thread priority, a0 the strict
 * mode policy (null keeps the thread's own).
 */
public final class a_2 {
    public final int Z;
    public final StrictMode.ThreadPolicy a0;

    public a_2(int priority, StrictMode.ThreadPolicy policy) {
        this.Z = priority;
        this.a0 = policy;
    }
}
