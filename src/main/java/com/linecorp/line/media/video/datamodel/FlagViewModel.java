/*
 * Holds one boolean as observable LiveData that starts as false; set() makes it true and reset()
 * makes it false. Each change uses setValue, so all calls, construction included, must run on the
 * main thread.
 */
package com.linecorp.line.media.video.datamodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class FlagViewModel extends ViewModel {

    private final MutableLiveData<Boolean> flag = new MutableLiveData<>();

    public FlagViewModel() {
        flag.setValue(false);
    }

    public final LiveData<Boolean> getFlag() {
        return flag;
    }

    public final void reset() {
        flag.setValue(false);
    }

    public final void set() {
        flag.setValue(true);
    }

}
