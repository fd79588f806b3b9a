/*
 * ViewModel that holds two flags, isActive and isPending, both false at creation.
 */
package app.gallery.folder;

import androidx.lifecycle.ViewModel;

public final class PickerViewState extends ViewModel {
    public boolean isActive;
    public boolean isPending;

}
