package app.media.detail;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import app.events.EventDispatcher;
import app.media.picker.PickerSession;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import basetransform.CropRect;

import decoration.DecorationRenderer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import ir.b_2;

import kotlin.jvm.functions.Function0;

/**
 * The video page's decorations: the item's decoration list and its renderer, the background
 * image's transform (the base one, its matrix values and the offset a story transform moved it
 * by), handed on to the video controller, and what runs when an edit starts.
 */
public final class DecorationController {
    public final PickerSession mediaContext;
    public final MediaDetailFragment fragment;
    public final EventDispatcher fragmentSubject;
    public final PickerMediaItem mediaItem;
    public final ImageView imageView;
    public final VideoViewControl transformTarget;
    public final Function0<?> editStartAction;
    public final DecorationHolder decorationHolder;
    public final b_2 disposables = b_2.of(new CompositeDisposable());
    public MediaDecoration decoration;
    public CropRect baseTransform;
    public Offset offset = new Offset(0);
    public float[] baseMatrixValues;

    public DecorationController(Context context, PickerSession mediaContext, MediaDetailFragment fragment,
                                EventDispatcher fragmentSubject, PickerMediaItem mediaItem, View view,
                                ImageView imageView, VideoViewControl transformTarget, Function0<?> editStartAction) {
        this.mediaContext = mediaContext;
        this.fragment = fragment;
        this.fragmentSubject = fragmentSubject;
        this.mediaItem = mediaItem;
        this.imageView = imageView;
        this.transformTarget = transformTarget;
        this.editStartAction = editStartAction;
        DecorationList list = mediaItem.decorationList;
        this.decorationHolder = new DecorationHolder(list != null ? list : new DecorationList());
        this.decoration = decorationHolder.decorations.baseDecoration;
    }

    /** Keeps the background's matrix values the first time, as the base of later scales. */
    public void resume() {
        if (baseMatrixValues == null) {
            float[] values = new float[9];
            Matrix matrix = imageView.getImageMatrix();
            matrix.getValues(values);
            baseMatrixValues = values;
        }
    }

    public void refresh() {
        decorationHolder.renderer.requestFrames(1);
    }

    public void startAnimation() {
        decorationHolder.renderer.requestFrames(1);
    }

    public void invalidate() {
        imageView.invalidate();
        decorationHolder.renderer.requestFrames(1);
    }

    public void onEditStarted() {
        editStartAction.invoke();
    }

    /** The background's offset from its base position. */
    public static final class Offset {
        public float x;
        public float y;

        public Offset(int origin) {
            this.x = origin;
            this.y = origin;
        }
    }

    /** The page's decoration list and the renderer that draws it. */
    public static final class DecorationHolder {
        public final DecorationList decorations;
        public final DecorationRenderer renderer;

        public DecorationHolder(DecorationList decorations) {
            this.decorations = decorations;
            this.renderer = new DecorationRenderer(decorations, null);
        }

        /** Draws the list's first frame. */
        public void attach() {
            renderer.requestFrames(1);
        }
    }
}
