/*
 * Pairs the hosting activity with the picker's result callback. The constructor takes an
 * ActivityCallback and stores it as MediaPickerCallbacks.
 */
package mediapicker.events;

import androidx.appcompat.app.AppCompatActivity;

import com.linecorp.line.media.picker.MediaPickerActivity;

import app.gallery.MediaPickerCallbacks;

import facade.PickerItem;

public final class PickerParams<T extends PickerItem> {
    public final AppCompatActivity activity;
    public final MediaPickerCallbacks<T> callback;

    public PickerParams(AppCompatActivity activity, MediaPickerActivity.ActivityCallback<T> callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
