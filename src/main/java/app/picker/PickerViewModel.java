package app.picker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.PickerEvent;

/** The picker's screen state: events hands what happened to the screen. */
public class PickerViewModel extends ViewModel {
    public final Events events = new Events();

    public static final class Events extends MutableLiveData<PickerEvent> {
        public void post(PickerEvent event) {
            postValue(event);
        }
    }
}
