package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

/**
 * AndroidX's ViewModel under the name the callers use; a is viewModelScope.
 */
public abstract class c1_2 extends ViewModel {
    /** viewModelScope */
    public static CoroutineScope a(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
