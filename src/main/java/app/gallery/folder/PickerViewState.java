package app.gallery.folder;

import androidx.lifecycle.c1_2;

/**
 * Both flags start false; nothing in this class sets them.
 */
public final class PickerViewState extends c1_2 {
    public boolean isActive;
    public boolean isPending;

}
