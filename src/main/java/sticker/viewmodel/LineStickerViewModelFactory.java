/*
 * Supplies StickerTabState instances to the ViewModel provider, passing it the two stored
 * dependencies.
 */
package sticker.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.plugin.AppSettingsStore;

import app.plugin.MediaPickerHost;

public final class LineStickerViewModelFactory implements ViewModelProvider.Factory {
    public final AppSettingsStore stickerRepository;
    public final MediaPickerHost melderelRepository;

    public LineStickerViewModelFactory(AppSettingsStore stickerRepository, MediaPickerHost melderelRepository) {
        this.stickerRepository = stickerRepository;
        this.melderelRepository = melderelRepository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes of StickerTabState, such as ViewModel itself.
        if (modelClass.isAssignableFrom(StickerTabState.class)) {
            return (T) new StickerTabState(this.stickerRepository, this.melderelRepository);
        }
        // Any other requested class fails here.
        throw new IllegalArgumentException("Not supported.");
    }
}
