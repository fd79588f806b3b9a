/*
 * View model holding three observable boolean flags that start false; reset returns all three to
 * false.
 */
package app.webview;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PermissionFlagsViewModel extends ViewModel {
    public final MutableStateFlow<Boolean> flagOne;
    public final MutableStateFlow<Boolean> flagTwo;
    public final MutableStateFlow<Boolean> flagThree;

    public PermissionFlagsViewModel() {
        Boolean initial = Boolean.FALSE;
        this.flagOne = StateFlowKt.MutableStateFlow(initial);
        this.flagTwo = StateFlowKt.MutableStateFlow(initial);
        this.flagThree = StateFlowKt.MutableStateFlow(initial);
    }

    /**
     * The flags are set one after another, not together. A flag that is already false emits
     * nothing, because a StateFlow skips equal values.
     */
    public final void reset() {
        Boolean initial = Boolean.FALSE;
        this.flagOne.setValue(initial);
        this.flagTwo.setValue(initial);
        this.flagThree.setValue(initial);
    }
}
