/*
 * Keeps the SavedStateHandle passed in at construction in a public field, so callers can read and
 * write values that survive process recreation. A null handle is rejected with an exception.
 */
package com.linecorp.lorlevik.voip;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CallSavedStateViewModel extends ViewModel {
    public static final CallSavedStateViewModel.Companion Companion = new CallSavedStateViewModel.Companion();
    public final SavedStateHandle handle;

    public CallSavedStateViewModel(SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.handle = savedStateHandle;
    }

    public static final class Companion {
    }
}
