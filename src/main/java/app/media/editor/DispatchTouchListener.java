/*
 * Touch listener whose behavior is chosen by kind, with target cast to match. Both branches return
 * false, so the event still reaches the view's own handling.
 */
package app.media.editor;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.call.ui.SubVideoViewController;
import app.call.ui.VideoCallOperateViewController;

import com.linecorp.line.media.editor.DecorationView;

// kind 0 marks the resize handle of a DecorationView as pressed; any other kind watches touches for the video call controls
public final class DispatchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public DispatchTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: {
                DecorationView decorationView = (DecorationView) target;
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Only the press is recorded here; BaseDecorationController's touch handler
                    // clears it on up or cancel.
                    decorationView.setResizePressed(true);
                }
                return false;
            }
            default: {
                VideoCallOperateViewController controller = (VideoCallOperateViewController) target;
                int x = (int) event.getX();
                int y = (int) event.getY();
                SubVideoViewController subVideoViewController = controller.renderController;
                Rect rect = new Rect();
                // touches outside the visible sub video view bring the controls back
                if (!subVideoViewController.subVideoFrame.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
                    controller.showViewsAndScheduleAutoHideTask();
                }
                return false;
            }
        }
    }
}
