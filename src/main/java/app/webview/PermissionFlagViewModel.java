/*
 * View model holding one observable flag, permissionShown, that starts false; nothing here changes
 * it.
 */
package app.webview;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PermissionFlagViewModel extends ViewModel {
    public final MutableStateFlow<Boolean> permissionShown = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
