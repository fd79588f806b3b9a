/*
 * Wraps an androidx ActivityResultLauncher so callers can launch it through a() and unregister it
 * through release().
 */
package h;

import androidx.activity.result.ActivityResultLauncher;

/** androidx.activity's ActivityResultLauncher under its merged name: a() launches. */
public final class c_2<I> {
    public final ActivityResultLauncher<I> launcher;

    public c_2(ActivityResultLauncher<I> launcher) {
        this.launcher = launcher;
    }

    public final void a(I input) {
        launcher.launch(input);
    }

    /** unregister. */
    public final void release() {
        launcher.unregister();
    }
}
