package app.story.edit;

import android.graphics.drawable.Drawable;

import com.linecorp.line.media.picker.fragment.colorpicker.MediaColorPickerView;

import app.function.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import mt.CoroutineLaunchers;
import mt.CoroutineScopes;
import rt.CoroutineContexts;

/**
 * Success callback for the image load. It closes the text dialog and shows the picker over the
 * loaded drawable.
 */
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
        TextInputDialog dialog = ((TextOverlayFragment.ColorPickerCallbacks) picker.listener).fragment.textInputDialog;
        dialog.resultListener = null;
        dialog.dismiss();
        Drawable background = picker.mediaItem.mediaType2.get();
        MediaColorPickerView pickerView = picker.colorPickerView;
        pickerView.setBackgroundLayoutDrawable(background);
        pickerView.show(drawable, picker.colorPickerCallback);
        pickerView.bringToFront();
        // Builds the overlay on the main dispatcher. The picker view is shown before this
        // coroutine is launched.
        CoroutineLaunchers.launch(CoroutineScopes.create(CoroutineContexts.mainDispatcher), null, null,
                new SetColorPickerDecorationViewCoroutine(picker, null), 3);
        // Brought forward after the picker view, so the text preview sits on top of it.
        picker.colorPickerTextDecorationView.bringToFront();
        return Unit.INSTANCE;
    }
}
