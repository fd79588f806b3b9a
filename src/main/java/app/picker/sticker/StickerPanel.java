package app.picker.sticker;

/** The picker's sticker panel and who hears of it closing. */
public class StickerPanel {
    public StickerSheet.Listener listener;
}
