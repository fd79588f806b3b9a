/*
 * Links decoration gestures to the media picker. Each time a text or sticker decoration moves or
 * is dropped, a snapshot of the list is pushed to the session's item registry. Drags show the
 * trash view and forward touch events to it. Taps post logging events, and tapping an animated
 * sticker restarts its animation by reloading its drawable asynchronously. Any non-text,
 * non-sticker decoration is ignored by the drag, move and drop handlers.
 */
package com.linecorp.line.media.editor;

import kotlin.Unit;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.editor.gesture.handler.DecorationGestureHandler;
import com.linecorp.line.media.editor.gesture.handler.TouchGestureListener;
import com.linecorp.line.media.glide.ImageLoadListener;
import com.linecorp.line.media.sticker.glide.StickerImageLoader;
import com.linecorp.line.media.picker.events.ParamEventBus;
import com.linecorp.line.media.picker.fragment.sticker.StickerUtils;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;
import com.linecorp.line.media.picker.lifecycle.PickerSession;
import com.linecorp.line.media.picker.subjects.param.MediaPickerEvent;
import com.linecorp.line.media.picker.subjects.param.TextDecorationParam;

public class MediaDecorationController extends BaseDecorationController {
    private final PickerSession pickerProvider;
    private final PickerMediaItem mediaItem;
    private final ParamEventBus logger;
    private final DecorationTrashView trashView;
    /**
     * Set inside createEditListener during the base constructor. It has no initializer, so that
     * value survives this constructor.
     */
    protected DecorationGestureHandler decorationEditor;

    public MediaDecorationController(PickerSession pickerProvider, PickerMediaItem mediaItem, DecorationView decorationView, ParamEventBus logger, DecorationTrashView trashView) {
        super(decorationView);
        this.pickerProvider = pickerProvider;
        this.mediaItem = mediaItem;
        this.logger = logger;
        this.trashView = trashView;
    }

    private Unit applyStickerDrawable(Drawable drawable, StickerDecoration targetDecoration) {
        synchronized (this.decorations) {
            // The decoration may have been removed while the image loaded, so the drawable is
            // swapped only if it is still in the list.
            if (this.decorations.contains(targetDecoration)) {
                targetDecoration.replaceDrawable(drawable);
                targetDecoration.invalidate();
            }
        }

        // The registry is updated even when the decoration is no longer in the list.
        this.pickerProvider.getItemRegistry().updateDecorations(this.mediaItem, this.getDecorationsCopy());
        return Unit.INSTANCE;
    }

    private void loadSticker(StickerDecoration decoration) {
        Sticker sticker = decoration.getSticker();
        // Null and non-animated stickers are not reloaded.
        if (sticker == null || !sticker.isAnimated()) {
            return;
        }

        sticker.resetAnimation();

        // The isAnimated flag from the loader is passed along but not used.
        ImageLoadListener listener = new ImageLoadListener((drawable, isAnimated) -> onStickerDrawableLoaded(decoration, drawable, isAnimated));
        StickerImageLoader.Companion.load(this.decorationView.getContext(), sticker, false, listener);
    }

    private Unit onStickerDrawableLoaded(StickerDecoration targetDecoration, Drawable drawable, Boolean isAnimated) {
        return this.applyStickerDrawable(drawable, targetDecoration);
    }

    private void notifyChanged() {
        pickerProvider.getItemRegistry().updateDecorations(mediaItem, getDecorationsCopy());
    }

    public void onDecorationClick(MediaDecoration mediaDecoration) {
        if (mediaDecoration instanceof TextDecoration) {
            // Looks up the index without the lock, then reads the same index from a copy. The
            // posted event therefore carries a snapshot rather than the live decoration.
            int zOrder = this.decorations.indexOf(mediaDecoration);
            if (zOrder == -1) {
                return;
            }

            DecorationList copy = this.getDecorationsCopy();
            MediaDecoration copyValue = copy.getDecorationAt(zOrder);
            if (copyValue instanceof TextDecoration) {
                this.logger.post(MediaPickerEvent.MediaPickerAction.DETAIL_CLICK_TEXT, new TextDecorationParam(this.mediaItem, copy, (TextDecoration) copyValue));
            }
        } else if (mediaDecoration instanceof StickerDecoration) {
            this.loadSticker((StickerDecoration) mediaDecoration);
            this.logger.post(MediaPickerEvent.MediaPickerAction.STICKER_TAP, null);
        } else if (mediaDecoration instanceof BaseDecoration) {
            this.logger.post(MediaPickerEvent.MediaPickerAction.DETAIL_TAP_MEDIA_AREA, null);
        }

    }

    public void onDecorationTouch(MediaDecoration mediaDecoration, MotionEvent motionEvent) {
        if (!(mediaDecoration instanceof TextDecoration) && !StickerUtils.INSTANCE.isStickerDecoration(mediaDecoration)) {
            return;
        }

        // The same event is forwarded so the trash view can hit-test it against its icon.
        trashView.dispatchTouchEvent(motionEvent);
    }

    public void onDecorationDragStart(MediaDecoration mediaDecoration, MotionEvent motionEvent) {
        if (!(mediaDecoration instanceof TextDecoration) && !StickerUtils.INSTANCE.isStickerDecoration(mediaDecoration)) {
            return;
        }

        this.logger.post(MediaPickerEvent.MediaPickerAction.DETAIL_DRAG_DECORATION, Boolean.TRUE);
        // The decoration is bound before the trash is shown, so a later drop on the icon has a
        // target.
        this.trashView.setMediaDecoration(mediaDecoration);
        this.trashView.show();
    }

    public void onDecorationMoved(MediaDecoration mediaDecoration) {
        if (mediaDecoration instanceof TextDecoration) {
            this.pickerProvider.getItemRegistry().updateDecorations(this.mediaItem, this.getDecorationsCopy());
            return;
        }

        if (StickerUtils.INSTANCE.isStickerDecoration(mediaDecoration)) {
            this.pickerProvider.getItemRegistry().updateDecorations(this.mediaItem, this.getDecorationsCopy());
        }

    }

    public void onDecorationDrop(MediaDecoration mediaDecoration, MotionEvent motionEvent) {
        if (!(mediaDecoration instanceof TextDecoration) && !StickerUtils.INSTANCE.isStickerDecoration(mediaDecoration)) {
            return;
        }

        // Hides the trash first, then passes the final event to it so the trash can decide whether
        // to call its listener.
        trashView.hide();
        trashView.dispatchTouchEvent(motionEvent);
        this.logger.post(MediaPickerEvent.MediaPickerAction.DETAIL_DRAG_DECORATION, Boolean.FALSE);
        // Posting to the view's queue runs the registry update on a later pass of the UI thread,
        // after this event has been handled.
        this.decorationView.post(() -> {
            this.notifyChanged();
        });
    }

    @Override
    protected TouchGestureListener createEditListener() {
        decorationEditor = new DecorationGestureHandler(this.decorationView.getContext(), this, this.decorations);
        return decorationEditor;
    }

    public boolean hasEditingDecoration() {
        if (decorationEditor == null) {
            return false;
        }
        MediaDecoration mediaDecoration = decorationEditor.getTouchedDecoration();
        // True only while the gesture handler reports a touched decoration that is itself
        // touchable.
        return (mediaDecoration != null && mediaDecoration.isTouchable());
    }
}
