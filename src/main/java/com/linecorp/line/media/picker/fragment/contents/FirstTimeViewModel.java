/*
 * Reports true only on the first checkAndMarkShown call per ViewModel instance; every later call
 * returns false.
 */
package com.linecorp.line.media.picker.fragment.contents;

import androidx.lifecycle.ViewModel;

public final class FirstTimeViewModel extends ViewModel {
    private boolean shown;

    public final boolean checkAndMarkShown() {
        boolean oldState = this.shown;
        this.shown = true;
        return !oldState;
    }
}
