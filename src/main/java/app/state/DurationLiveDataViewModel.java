/*
 * View model holding an observable Long. It stays unset, with getValue returning null, until a
 * value is set.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class DurationLiveDataViewModel extends ViewModel {

    public final MutableLiveData<Long> liveData = new MutableLiveData<>();
}
