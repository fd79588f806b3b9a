package app.picker.sticker;

/** The sticker sheet of the picker. */
public final class StickerSheet {
    private StickerSheet() {
    }

    public interface Listener {
        void onDismiss();
    }
}
