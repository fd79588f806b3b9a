/*
 * Marks the DecorationView's rotate handle as pressed on ACTION_DOWN and returns false, so the
 * touch continues to the view; BaseDecorationController's touch handler clears the flag on up or
 * cancel.
 */
package app.media.editor;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.linecorp.line.media.editor.DecorationView;

public final class PressTouchListener implements View.OnTouchListener {
    @NonNull
    public final DecorationView decorationView;

    public PressTouchListener(@NonNull DecorationView decorationView) {
        this.decorationView = decorationView;
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            decorationView.setRotateXyPressed(true);
        }
        return false;
    }
}
