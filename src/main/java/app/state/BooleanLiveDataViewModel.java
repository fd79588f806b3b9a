/*
 * View model exposing one observable boolean flag. The flag starts as false rather than unset, so
 * observers receive a value as soon as they attach.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class BooleanLiveDataViewModel extends ViewModel {

    public final MutableLiveData<Boolean> enabled;

    {
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        this.enabled = mutableLiveData;
        mutableLiveData.setValue(Boolean.FALSE);
    }
}
