/*
 * ViewModel exposing one observable Integer value, which starts unset (null) until a value is
 * posted.
 */
package viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class IntegerViewModel extends ViewModel {
    public final MutableLiveData<Integer> valueLiveData = new MutableLiveData<>();
}
