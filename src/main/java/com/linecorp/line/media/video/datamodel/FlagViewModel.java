package com.linecorp.line.media.video.datamodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.h0;
import androidx.lifecycle.y;

public final class FlagViewModel extends h0 {

    private final y<Boolean> flag = new y<>();

    /**
     * The flag starts cleared, the same state reset restores.
     */
    public FlagViewModel() {
        flag.n(false);
    }

    public final LiveData<Boolean> getFlag() {
        return flag;
    }

    public final void reset() {
        flag.n(false);
    }

    public final void set() {
        flag.n(true);
    }

}
