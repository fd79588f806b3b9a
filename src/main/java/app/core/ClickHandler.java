package app.core;

import app.gallery.folder.PickerBottomBar;

/**
 * A merged Runnable of the picker (one class, an int kind). Kind 17 is the grid's send-mode
 * dialog's silent send: the selection goes out through the bottom bar's send, as the picked files
 * go to the page, which has no silent delivery of its own.
 */
public final class ClickHandler implements Runnable {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        PickerBottomBar bottomBar = (PickerBottomBar) target;
        bottomBar.listener.onSendClick();
    }
}
