/*
 * Coordinates the text color picker for a media item. The constructor finds the picker and text
 * decoration views under the base view and builds the callbacks: success and error handlers for
 * the drawable target, the color listener and an observer. When a drawable loads, the picker opens
 * and a coroutine builds a decoration list with a blank base and a fresh overlay text decoration.
 * Choosing a color leads to updateEditorType and dismissColorPicker. overlayViewerController,
 * overlayTextDecoration, decorationList and textAttribute start null; decorationList and
 * textAttribute must be assigned before the coroutine runs.
 */
package app.story.edit;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.camera.controller.function.story.view.EffectType;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.picker.fragment.colorpicker.MediaColorPickerView;
import com.linecorp.lorlevik.R;

import app.doodle.WarningObserver;
import app.editor.params.EditorEvent;
import app.editor.params.EventSubscriber;
import app.events.EventDispatcher;
import app.glide.config.DrawableTarget;
import app.media.colorpicker.MediaItemSnapshotLoader;
import app.media.editor.CropDecorationController;
import kotlin.jvm.internal.Intrinsics;
import gallery2.GalleryLocalImageRenderer;
import io.reactivex.rxjava3.disposables.Disposable;
import viewmodel2.IntegerViewModel;
import yr.b_2;

public final class MediaTextColorPickerController {
    public MediaItemSnapshotLoader pickerPresenter;
    public CropDecorationController overlayViewerController;
    /**
     * Written by the decoration coroutine on each run; methods that need it throw
     * UninitializedPropertyAccessException while it is null.
     */
    public TextDecoration overlayTextDecoration;
    public DecorationList decorationList;
    /**
     * Source for rebuilding the overlay text; read by the coroutine and by the back-key listener,
     * both of which throw if it is null.
     */
    public EffectEditTextAttribute textAttribute;
    public Disposable colorPickerJob;
    public final LifecycleOwner lifecycleOwner;
    public final IntegerViewModel colorPickerViewModel;
    public final Context context;
    public final EventDispatcher fragmentSubject;
    public final b_2<EventSubscriber> controllerToFragmentPublisher;
    public final PickerMediaItem mediaItem;
    public final GalleryLocalImageRenderer renderer;
    public final DecorationView decorationView;
    public final CropDecorationController viewerController;
    /**
     * Not null-checked by the constructor; when non-null the coroutine copies its base transform,
     * position, rotation and scale onto the new overlay.
     */
    public final TextDecoration textDecoration;
    /**
     * Cast to TextOverlayFragment.ColorPickerCallbacks by the picker callbacks, so any other
     * implementation fails there with ClassCastException.
     */
    public final Callbacks listener;
    public final MediaColorPickerView colorPickerView;
    public final DecorationView colorPickerTextDecorationView;
    /**
     * Observes the view model's value while the picker is open: registered by the coroutine,
     * removed on dismissal.
     */
    public final WarningObserver viewListener;
    public final DrawableTarget colorSelectionHandler;
    public final ColorPickerListener colorPickerCallback;
    public final ColorPickerObserver decorationCallback;

    public MediaTextColorPickerController(View baseView, LifecycleOwner lifecycleOwner, IntegerViewModel colorPickerViewModel,
            Context context, EventDispatcher fragmentSubject, b_2<EventSubscriber> controllerToFragmentPublisher,
            PickerMediaItem mediaItem, GalleryLocalImageRenderer renderer, DecorationView decorationView,
            CropDecorationController viewerController, TextDecoration textDecoration,
            Callbacks listener) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(colorPickerViewModel, "colorPickerViewModel");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentSubject, "fragmentSubject");
        Intrinsics.checkNotNullParameter(controllerToFragmentPublisher, "controllerToFragmentPublisher");
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        Intrinsics.checkNotNullParameter(renderer, "renderer");
        Intrinsics.checkNotNullParameter(decorationView, "decorationView");
        Intrinsics.checkNotNullParameter(viewerController, "viewerController");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.lifecycleOwner = lifecycleOwner;
        this.colorPickerViewModel = colorPickerViewModel;
        this.context = context;
        this.fragmentSubject = fragmentSubject;
        this.controllerToFragmentPublisher = controllerToFragmentPublisher;
        this.mediaItem = mediaItem;
        this.renderer = renderer;
        this.decorationView = decorationView;
        this.viewerController = viewerController;
        this.textDecoration = textDecoration;
        this.listener = listener;
        View pickerView = baseView.findViewById(R.id.color_picker_view);
        Intrinsics.checkNotNullExpressionValue(pickerView, "baseView.findViewById(R.id.color_picker_view)");
        colorPickerView = (MediaColorPickerView) pickerView;
        View textDecorationView = baseView.findViewById(R.id.color_picker_text_decoration_view);
        Intrinsics.checkNotNullExpressionValue(textDecorationView,
                "baseView.findViewById(R.\u2026ker_text_decoration_view)");
        colorPickerTextDecorationView = (DecorationView) textDecorationView;
        viewListener = new WarningObserver(2, this);
        // The drawable target gets a success action that opens the picker and an error action that
        // logs and dismisses it.
        colorSelectionHandler = new DrawableTarget(new BackgroundDrawableAction(this), new ErrorHandler(this));
        colorPickerCallback = new ColorPickerListener(this);
        decorationCallback = new ColorPickerObserver(this);
        colorPickerView.gestureHelper = colorPickerViewModel;
    }

    /**
     * Updates the color of the text decoration and the color picker decoration
     **/
    public final EffectColorResource.EditorType updateEditorType(int selectedColor, EffectType type) {
        // Builds the type from the picked color and the given effect type; the factory is called
        // before the overlay null check, so it runs even when the method then throws.
        EffectColorResource.EditorType editorType = EffectColorResource.EditorTypeFactory.createEditorType(selectedColor,
                type);
        TextDecoration overlay = this.overlayTextDecoration;
        if (overlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayTextDecoration");
            throw null;
        }
        overlay.colorResource = editorType;
        if (overlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayTextDecoration");
            throw null;
        }
        // Colors are re-applied only after the new resource is stored, so they reflect the picked
        // color.
        overlay.applyColors();
        CropDecorationController overlayController = this.overlayViewerController;
        // The viewer controller exists only after the coroutine has run; before that the reset is
        // skipped.
        if (overlayController != null && this.overlayTextDecoration != null) {
            if (overlayController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayViewerController");
                throw null;
            }
            overlayController.resetView();
        }
        return editorType;
    }

    /**
     * Tears the picker down in a fixed order: hide the text decoration view, stop observing the
     * view model, reset the picker view, clear the decoration list, dispose the job, then post
     * COLOR_PICKER_FOR_VIDEO_FINISHED with a null payload. A null decorationList throws after the
     * first three steps have run, leaving the job live and the event unposted.
     */
    public final void dismissColorPicker() {
        colorPickerTextDecorationView.setVisibility(View.GONE);
        // LiveData.removeObserver ignores an observer that is not registered, so calling this
        // before the coroutine has subscribed has no effect.
        colorPickerViewModel.valueLiveData.removeObserver(viewListener);
        colorPickerView.reset();
        DecorationList list = this.decorationList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decorationList");
            throw null;
        }
        list.clearAll();
        Disposable job = this.colorPickerJob;
        if (job != null && !job.isDisposed()) {
            job.dispose();
        }
        EditorEvent.Type event = EditorEvent.Type.COLOR_PICKER_FOR_VIDEO_FINISHED;
        fragmentSubject.post(event, null);
    }

    /**
     * Marker with no members; the callbacks cast it to a concrete type before use.
     */
    public interface Callbacks {}
}
