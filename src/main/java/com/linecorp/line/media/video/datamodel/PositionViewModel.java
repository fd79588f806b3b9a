/*
 * Exposes a long position as read-only LiveData; it holds no value until setPosition is first
 * called, and that call must run on the main thread since it uses setValue.
 */
package com.linecorp.line.media.video.datamodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PositionViewModel extends ViewModel {

    private final MutableLiveData<Long> position = new MutableLiveData<>();

    public final LiveData<Long> getPosition() {
        return position;
    }

    public final void setPosition(long position) {
        this.position.setValue(position);
    }
}
