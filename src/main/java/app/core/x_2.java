package app.core;

import androidx.activity.OnBackPressedCallback;

/** androidx.activity's OnBackPressedCallback under its merged name: b() handles the back press. */
public abstract class x_2 extends OnBackPressedCallback {
    public x_2(boolean enabled) {
        super(enabled);
    }

    public abstract void b();

    @Override
    public final void handleOnBackPressed() {
        b();
    }
}
