/*
 * Ties one dialog to both ends of an operation: apply shows it, ignores its list argument and
 * returns EmptyMarker.INSTANCE, while run dismisses the same dialog, so the two calls are meant to
 * come as a pair.
 */
package app.mediaedit;

import android.app.Dialog;

import event.EmptyMarker;

import java.util.List;

public final class DialogShowAction implements kr.a_2, kr.c_2 {
    public final Dialog dialog;

    public DialogShowAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        this.dialog.show();
        return EmptyMarker.INSTANCE;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
