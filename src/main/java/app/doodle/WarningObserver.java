/*
 * Serves five targets from one Observer class, chosen by the switch id fixed at construction. The
 * payload and emitted value are cast to each branch's types. Id 0 stores a brush size on a
 * DoodleModeController, id 1 reacts to an editor visibility flag, and id 2 reapplies a text color
 * with the overlay's current effect type. Id 3 may show a terms warning dialog, and any other id
 * shows a category label.
 */
package app.doodle;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.brush.DoodleBrushSize;


import category.OpenChatCategory;

import com.linecorp.line.camera.controller.function.story.view.EffectType;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.lorlevik.R;
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import app.mediaedit.DialogButtonHandler;
import app.mediaedit.DialogClickListener;

import app.doodle.edit.DoodleEditFragment;
import app.doodle.edit.DoodleVisibilityRunnable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import openchat.OpenChatInfoFragment;
import openchat.WarningCancelListener;

import app.story.edit.MediaTextColorPickerController;

public final class WarningObserver implements Observer {
    public final int switchId;
    public final Object payload;

    public WarningObserver(int i, Object obj) {
        this.switchId = i;
        this.payload = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.switchId) {
            case 0:
                DoodleModeController controller = (DoodleModeController) this.payload;
                DoodleBrushSize brushSize = (DoodleBrushSize) obj;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullExpressionValue(brushSize, "it");
                // Doodle handlers created after this pick up the new size through createHandler.
                controller.brushSize = brushSize;
                return;
            case 1:
                DoodleEditFragment editFragment = (DoodleEditFragment) this.payload;
                Boolean visible = (Boolean) obj;
                int i = DoodleEditFragment.DEFAULT_VALUE;
                Objects.requireNonNull(editFragment);
                // When the flag is true, the editor is resized at once and a follow-up runnable is
                // posted to run 100 ms later. When it is false and the color picker is visible,
                // onColorPicked is called; otherwise nothing happens.
                if (visible.booleanValue()) {
                    editFragment.updateEditorSize();
                    editFragment.delayHandler.postDelayed(new DoodleVisibilityRunnable(editFragment, 1), 100L);
                    return;
                } else if (editFragment.colorPickerView.getVisibility() == View.VISIBLE) {
                    editFragment.onColorPicked();
                    return;
                } else {
                    return;
                }
            case 2:
                MediaTextColorPickerController picker = (MediaTextColorPickerController) this.payload;
                Integer passColor = (Integer) obj;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                // overlayTextDecoration must be set before any color arrives. If it is null, the
                // uninitialized-property exception is thrown instead of the editor being updated.
                TextDecoration textDecoration = picker.overlayTextDecoration;
                if (textDecoration != null) {
                    EffectType effectType = textDecoration.getEffectType();
                    Intrinsics.checkNotNullExpressionValue(passColor, "passColor");
                    picker.updateEditorType(passColor.intValue(), effectType);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("overlayTextDecoration");
                throw null;
            case 3:
                CreateOpenChatActivity activity = (CreateOpenChatActivity) this.payload;
                Boolean shouldShowWarning = (Boolean) obj;
                int i2 = CreateOpenChatActivity.B0;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(shouldShowWarning, "shouldShowWarning");
                // A false flag shows nothing; the dialog is built only when a warning is
                // requested.
                if (shouldShowWarning.booleanValue()) {
                    // A non-null result from b_2.a for this activity selects the two-button form
                    // of the dialog.
                    boolean isAuthorized = com.linecorp.linesdk.auth.internal.b_2.a(activity) != null;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.openchat_not_agree_with_terms);
                    WarningCancelListener listener = new WarningCancelListener(activity);
                    // Dismissing the dialog without pressing a button goes to
                    // WarningCancelListener, which holds the activity.
                    builder.setOnCancelListener(listener);
                    // Example: with a non-null result the dialog offers an open button and a
                    // cancel button; otherwise it offers only OK.
                    if (isAuthorized) {
                        builder.setPositiveButton(R.string.open_line, new DialogClickListener(2, activity));
                        builder.setNegativeButton(R.string.common_cancel, new app.mediapicker.DialogClickListener(5, activity));
                    } else {
                        builder.setPositiveButton(android.R.string.ok, new DialogButtonHandler(4, activity));
                    }
                    builder.create().show();
                    return;
                }
                return;
            default:
                OpenChatInfoFragment infoFragment = (OpenChatInfoFragment) this.payload;
                OpenChatCategory category = (OpenChatCategory) obj;
                int i3 = OpenChatInfoFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(infoFragment, "this$0");
                // A null category leaves the label as it was rather than clearing it.
                if (category != null) {
                    TextView textView = (TextView) infoFragment.findCachedViewById(R.id.categoryLabelTextView);
                    // The label text comes from the category's string resource id, resolved
                    // through the fragment's resources.
                    String string = infoFragment.getResources().getString(category.labelResId);
                    textView.setText(string);
                    return;
                }
                return;
        }
    }
}
