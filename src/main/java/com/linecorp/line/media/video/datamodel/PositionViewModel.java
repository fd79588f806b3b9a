package com.linecorp.line.media.video.datamodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.h0;
import androidx.lifecycle.y;

public final class PositionViewModel extends h0 {

    private final y<Long> position = new y<>();

    /**
     * Exposes the same holder setPosition writes, typed read-only.
     */
    public final LiveData<Long> getPosition() {
        return position;
    }

    public final void setPosition(long position) {
        this.position.n(position);
    }
}
