/*
 * View model holding a nullable login state in an observable flow that starts null and is set back
 * to null when the view model is cleared.
 */
package app.webview;

import androidx.lifecycle.ViewModel;

import auth.login.LineLoginState;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WebDropViewModel extends ViewModel {
    public final MutableStateFlow<LineLoginState> state = StateFlowKt.MutableStateFlow(null);

    @Override
    public final void onCleared() {
        MutableStateFlow<LineLoginState> mutableStateFlow = this.state;
        LineLoginState lineLoginState = mutableStateFlow.getValue();
        mutableStateFlow.setValue(null);
    }
}
