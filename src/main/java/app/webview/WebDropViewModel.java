package app.webview;

import androidx.lifecycle.ViewModel;

import auth.login.LineLoginState;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WebDropViewModel extends ViewModel {
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);

    @Override
    public final void onCleared() {
        MutableStateFlow mutableStateFlow = this.state;
        LineLoginState lineLoginState = (LineLoginState) mutableStateFlow.getValue();
        mutableStateFlow.setValue(null);
    }
}
