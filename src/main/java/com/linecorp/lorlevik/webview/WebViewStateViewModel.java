/*
 * Tracks loading and error flags for the web view as two LiveData values, both false at start.
 * Each setter passes a value for both flags: showLoading gives true and false, showError gives
 * false and true, and resetStates gives false to both.
 */
package com.linecorp.lorlevik.webview;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class WebViewStateViewModel extends ViewModel {
    private final MutableLiveData<Boolean> errorState = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);

    public final LiveData<Boolean> getErrorState() {
        return this.errorState;
    }

    public final LiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public final void showError() {
        this.loadingState.m(false);
        this.errorState.m(true);
    }

    public final void showLoading() {
        this.loadingState.m(true);
        this.errorState.m(false);
    }

    public final void resetStates() {
        this.loadingState.m(false);
        this.errorState.m(false);
    }
}
