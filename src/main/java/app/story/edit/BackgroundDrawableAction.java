/*
 * Handles a loaded drawable: it closes the text editing dialog and opens the color picker over
 * that drawable, with a background drawable created from the media item's mediaType2. It then
 * hands a coroutine to a main-dispatcher scope to rebuild the decoration view, and raises the text
 * decoration view above the picker.
 */
package app.story.edit;

import android.graphics.drawable.Drawable;

import com.linecorp.line.media.picker.fragment.colorpicker.MediaColorPickerView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class BackgroundDrawableAction extends Lambda implements Function2 {
    public final MediaTextColorPickerController controller;

    public BackgroundDrawableAction(MediaTextColorPickerController controller) {
        super(2);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object drawableArg, Object pickedColorArg) {
        Drawable drawable = (Drawable) drawableArg;
        ((Boolean) pickedColorArg).booleanValue();
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        MediaTextColorPickerController picker = controller;
        TextEditDialogFragment dialog = ((TextOverlayFragment.ColorPickerCallbacks) picker.listener).getFragment().getTextOverlayDialog();
        // The listener is cleared before dismiss(), so the dismissal cannot report back through
        // it.
        dialog.listener = null;
        dialog.dismiss();
        Drawable background = picker.mediaItem.mediaType2.createDrawable();
        MediaColorPickerView pickerView = picker.colorPickerView;
        pickerView.setBackgroundLayoutDrawable(background);
        // The picker works on the loaded drawable, and chosen colors come back through the
        // controller's ColorPickerListener.
        pickerView.show(drawable, picker.colorPickerCallback);
        pickerView.bringToFront();
        mt.g_2.c(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null,
                new SetColorPickerDecorationViewCoroutine(picker, null), 3);
        // Raised after the picker view so the text decoration view ends up above it.
        picker.colorPickerTextDecorationView.bringToFront();
        return Unit.INSTANCE;
    }
}
