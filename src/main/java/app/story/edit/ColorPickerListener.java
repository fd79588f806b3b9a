/*
 * Reacts to a color chosen in the picker: it closes the picker, applies the color to the overlay
 * text decoration, and reopens the text dialog with the resulting editor type. With no overlay
 * decoration the picker is only closed.
 */
package app.story.edit;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.picker.fragment.colorpicker.MediaColorPickerView;

import kotlin.jvm.internal.Intrinsics;
public final class ColorPickerListener implements MediaColorPickerView.OnColorChangedListener {
    public final MediaTextColorPickerController controller;

    public ColorPickerListener(MediaTextColorPickerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onColorChanged(int selectedColor) {
        MediaTextColorPickerController picker = controller;
        picker.dismissColorPicker();
        TextDecoration overlay = picker.overlayTextDecoration;
        if (overlay != null) {
            overlay.enabled = true;
            // Update colorResource
            EffectColorResource.EditorType editorType = picker.updateEditorType(selectedColor, overlay.getEffectType());
            // Re-read from the controller after the update; a null here throws
            // UninitializedPropertyAccessException.
            TextDecoration overlayDecoration = picker.overlayTextDecoration;
            if (overlayDecoration == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayTextDecoration");
                throw null;
            }
            TextOverlayFragment.ColorPickerCallbacks callbacks = (TextOverlayFragment.ColorPickerCallbacks) picker.listener;
            callbacks.getClass();
            callbacks.fragment.showTextOverlayDialog(overlayDecoration, editorType);
        }
    }
}
