package com.linecorp.line.media.picker.fragment.contents;

import androidx.lifecycle.h0;

public final class FirstTimeViewModel extends h0 {
    private boolean shown;

    /**
     * Returns true only on the first call. Every later call returns false.
     */
    public final boolean checkAndMarkShown() {
        boolean oldState = this.shown;
        this.shown = true;
        return !oldState;
    }
}
