/*
 * Changes the inherited handler so that a selected BaseDecoration ignores double-tap and pinch.
 * Both callbacks report the event as handled without changing it, other decorations get the
 * inherited behaviour, and with no selection both return false.
 */
package app.editor.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.media.editor.EditorController;
import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

public final class MediaGestureHandler extends DecorationGestureHandler {

    public MediaGestureHandler(Context context, EditorController viewController, DecorationList decorationList) {
        super(context, viewController, decorationList);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");

        MediaDecoration decoration = this.selectedDecoration;
        if (decoration == null) {
            return false;
        }

        boolean touchDecoration = decoration instanceof BaseDecoration;
        // Returning true consumes the double-tap for the base, so the superclass double-tap logic
        // never sees it.
        return touchDecoration ? true : super.onDoubleTap(e);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");

        MediaDecoration decoration = this.selectedDecoration;
        if (decoration == null) {
            return false;
        }

        boolean flag = decoration instanceof BaseDecoration;
        return flag ? true : super.onScale(detector);
    }
}
