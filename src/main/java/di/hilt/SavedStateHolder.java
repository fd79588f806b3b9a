/*
 * Mutable box for the creation extras that ViewModelFactory receives.
 */
package di.hilt;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class SavedStateHolder {
    public CreationExtras handle;

    public SavedStateHolder() {
    }
}
