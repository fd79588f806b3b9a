/*
 * Exposes one visibility flag as LiveData, starting at false; setVisible uses setValue, which must
 * be called on the main thread.
 */
package com.linecorp.lorlevik.webview;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class VisibilityViewModel extends ViewModel {
    private final MutableLiveData<Boolean> visible = new MutableLiveData<>(false);

    public final void setVisible(boolean visible) {
        this.visible.setValue(visible);
    }

    public final LiveData<Boolean> getVisible() {
        return this.visible;
    }
}
