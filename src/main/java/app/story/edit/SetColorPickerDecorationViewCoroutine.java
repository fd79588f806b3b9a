/*
 * Coroutine body that rebuilds the color picker's decoration state on the controller. It drops the
 * previous overlay, or creates the overlay viewer controller on first use, then strips the
 * decoration list down to base decorations and installs a blank bitmap the size of the picker
 * image as the base. It then creates a new overlay text decoration from textAttribute. If the
 * controller has a source textDecoration, its placement and scale are copied onto the overlay. It
 * finishes by installing the list and overlay on the viewer controller, subscribing the observer
 * and showing the text decoration view, with no suspension point in between.
 */
package app.story.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;

import kotlin.jvm.functions.Function2;
import app.media.editor.BaseDecorationController;
import app.media.editor.CropDecorationController;
import app.aldatro.MediaUtils;
import app.plugin.MediaPickerHost;
import kotlin.jvm.internal.Intrinsics;
import app.media.text.TextDecorationFactory;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import collections.CollectionUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.linecorp.line.media.picker.fragment.text.MediaTextColorPickerController$setColorPickerDecorationView$1", f = "MediaTextColorPickerController.kt", l = {}, m = "invokeSuspend")
public final class SetColorPickerDecorationViewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaTextColorPickerController controller;

    public SetColorPickerDecorationViewCoroutine(MediaTextColorPickerController controller,
            Continuation<? super SetColorPickerDecorationViewCoroutine> completion) {
        super(2, (Continuation) completion);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance bound to the given completion and runs its body straight away
        // with Unit as the result.
        return ((SetColorPickerDecorationViewCoroutine) (Object) create((CoroutineScope) scope,
                (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SetColorPickerDecorationViewCoroutine(controller,
                (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MediaTextColorPickerController picker = this.controller;
        BaseDecorationController viewerController = picker.overlayViewerController;
        // True only after an earlier run left both the controller and the overlay set; on that
        // path the old overlay is removed instead of building a new controller.
        boolean hasOverlay = viewerController != null && picker.overlayTextDecoration != null;
        LifecycleOwner lifecycleOwner = picker.lifecycleOwner;
        DecorationView textDecorationView = picker.colorPickerTextDecorationView;
        if (hasOverlay) {
            if (viewerController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayViewerController");
                throw null;
            }
            TextDecoration overlay = picker.overlayTextDecoration;
            if (overlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayTextDecoration");
                throw null;
            }
            viewerController.removeDecoration(overlay);
        } else {
            // First run: the viewer controller is bound to the picker's text decoration view and
            // the lifecycle owner.
            picker.overlayViewerController = new CropDecorationController(textDecorationView, lifecycleOwner);
        }
        DecorationList list = picker.decorationList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decorationList");
            throw null;
        }
        // Removes every entry for which NotBaseDecoration returns true, so only BaseDecoration
        // instances remain.
        CollectionUtils.removeAll(list.decorations, NotBaseDecoration.INSTANCE);
        Pair pickedImageSize = picker.colorPickerView.getDisplayImageSize();
        // Sizes are truncated to int; for example, a displayed size of 1080.6 by 1920.9 gives a
        // 1080 by 1920 bitmap.
        int decorationViewWidth = (int) ((Number) pickedImageSize.getFirst()).floatValue();
        int decorationViewHeight = (int) ((Number) pickedImageSize.getSecond()).floatValue();
        View decorationView = picker.decorationView;
        // If either dimension is zero, both are replaced by the decoration view's size, so 1080 by
        // 0 becomes that view's full width and height.
        if (decorationViewWidth == 0 || decorationViewHeight == 0) {
            decorationViewWidth = decorationView.getWidth();
            decorationViewHeight = decorationView.getHeight();
        }
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of zero or
        // less, so a fallback view with no laid-out size makes this throw.
        Bitmap bitmap = Bitmap.createBitmap(decorationViewWidth, decorationViewHeight, Bitmap.Config.ARGB_8888);
        Context context;
        BitmapDrawable drawable = new BitmapDrawable((context = picker.context).getResources(), bitmap);
        DecorationList drawableList = picker.decorationList;
        if (drawableList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decorationList");
            throw null;
        }
        // The blank bitmap becomes the list's base drawable, and the base decoration's undo
        // history is cleared below.
        drawableList.setBaseDrawable(drawable);
        DecorationList baseList = picker.decorationList;
        if (baseList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decorationList");
            throw null;
        }
        ValraRelDecoration baseDecoration = baseList.baseDecoration;
        if (baseDecoration != null) {
            baseDecoration.undoStack.clear();
        }
        // Must be set before launch; a null textAttribute throws
        // UninitializedPropertyAccessException.
        EffectEditTextAttribute textAttribute = picker.textAttribute;
        if (textAttribute == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textAttribute");
            throw null;
        }
        String text = textAttribute.text;
        if (textAttribute == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textAttribute");
            throw null;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "context.resources.displayMetrics");
        // Create textDecoration.
        TextDecoration overlay = picker.overlayTextDecoration = TextDecorationFactory.create(text,
                textAttribute, displayMetrics, decorationView.getWidth(), decorationView.getHeight(),
                MediaUtils.getOrCreate(context, MediaPickerHost.KEY).getFontDownLoader());
        TextDecoration textDecoration = picker.textDecoration;
        // Without a source decoration the new overlay keeps the placement the factory gave it.
        if (textDecoration != null) {
            // The overlay's base is cleared before the source's base transform is set on it, then
            // position and rotation are copied.
            overlay.transform.clearBase();
            MediaDecoration transformTarget = picker.overlayTextDecoration;
            if (transformTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayTextDecoration");
                throw null;
            }
            MergeMinMax2DTransform transform = textDecoration.transform;
            MinMax2DTransform baseTransform = transform.baseTransform;
            transformTarget.transform.setTransform(baseTransform);
            MediaDecoration positionTarget = picker.overlayTextDecoration;
            if (positionTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayTextDecoration");
                throw null;
            }
            positionTarget.setPosition(transform.x, transform.y);
            MediaDecoration rotationTarget = picker.overlayTextDecoration;
            if (rotationTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayTextDecoration");
                throw null;
            }
            rotationTarget.setRotation(transform.rotationRadian);
            Layout layout = textDecoration.layout;
            Float scaleRatio;
            if (layout != null) {
                int width = layout.getWidth();
                // Ratio of the source's horizontal scale to its layout width; this is float
                // division, so a width of 0 gives an infinite ratio rather than an exception. A
                // null layout skips scaling.
                scaleRatio = transform.scaleX / width;
            } else {
                scaleRatio = null;
            }
            if (scaleRatio != null) {
                scaleRatio.floatValue();
                TextDecoration scaleTarget = picker.overlayTextDecoration;
                if (scaleTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayTextDecoration");
                    throw null;
                }
                float scale = scaleTarget.transform.scaleX;
                float scaledX = scaleRatio * scale;
                MediaDecoration scaleSource = picker.overlayTextDecoration;
                if (scaleSource == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayTextDecoration");
                    throw null;
                }
                float scaleY = scaleSource.transform.scaleY;
                // Both axes of the overlay are multiplied by the same ratio; for example, a source
                // scaleX of 540 over a layout width of 270 gives 2, turning an overlay scale of
                // 0.5 by 0.5 into 1 by 1.
                scaleTarget.setScale(scaledX, scaleRatio * scaleY);
            }
        }
        BaseDecorationController overlayController = picker.overlayViewerController;
        // Both branches above have set the viewer controller by now, so this block runs whenever
        // the overlay is non-null.
        if (overlayController != null && picker.overlayTextDecoration != null) {
            if (overlayController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayViewerController");
                throw null;
            }
            DecorationList decorations = picker.decorationList;
            if (decorations == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decorationList");
                throw null;
            }
            overlayController.setDecorations(decorations);
            BaseDecorationController addController = picker.overlayViewerController;
            if (addController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayViewerController");
                throw null;
            }
            TextDecoration addedOverlay = picker.overlayTextDecoration;
            if (addedOverlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayTextDecoration");
                throw null;
            }
            addController.addDecoration(addedOverlay);
            CropDecorationController resetController = picker.overlayViewerController;
            if (resetController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayViewerController");
                throw null;
            }
            resetController.resetView();
        }
        // Subscribed for the lifecycle owner; dismissColorPicker removes this observer and hides
        // the view shown next.
        picker.colorPickerViewModel.valueLiveData.observe(lifecycleOwner, picker.viewListener);
        textDecorationView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
