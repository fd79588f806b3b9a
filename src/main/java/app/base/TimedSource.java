/*
 * Abstract media-picker fragment whose subclasses report an active flag and a volume.
 */
package app.base;

import mediapicker.ui.BaseMediaPickerFragment;

public abstract class TimedSource extends BaseMediaPickerFragment {
    public abstract boolean isActive();

    public abstract int getVolume();
}
