/*
 * Builds a sticker decoration from a loaded drawable and adds it to the layer model's list.
 * addDecoration picks an AnimatedStickerDecoration, started from frame 0, only for an
 * AnimatedDrawable on a media item of type 1, and a StickerDecoration otherwise. For an aligned
 * sticker it sets the anchor offset from the base decoration and the render rectangle, then
 * applies the sticker and a scale from the drawable's intrinsic size. StickerDrawableHandler,
 * StickerDrawableCallback and MelderelDrawableHandler call it with their captured adder and
 * sticker.
 */
package app.sticker;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.sticker.AnimatedStickerDecoration;
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;

import app.listener.AnimatedDrawable;
import app.media.editor.BaseDecorationController;
import app.media.picker.PickerSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Adds sticker or animated sticker decoration to the view on load completion */
public final class StickerDecorationAdder {
    public final PickerMediaItem mediaItem;
    public final BaseDecorationController layerModel;
    public final Function1<StickerDecoration, Unit> onDecorationReady;
    public final Context context;

    public StickerDecorationAdder(
            PickerSession mediaContext, 
            BaseDecorationController layerModel, 
            DecorationView decorationView, 
            PickerMediaItem mediaItem, 
            Function1<StickerDecoration, Unit> onDecorationReady) {
        this.layerModel = layerModel;
        this.mediaItem = mediaItem;
        this.onDecorationReady = onDecorationReady;
        Context context = decorationView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "decorationView.context");
        this.context = context;
    }

    /**
     * Builds the decoration and adds it to the layer model.
     */
    public static final void addDecoration(StickerDecorationAdder adder, Drawable drawable, Sticker sticker) {
        StickerDecoration decoration;
        Number number;
        
        // On any other media type an AnimatedDrawable becomes a plain StickerDecoration, and this
        // method does not start it.
        if ((drawable instanceof AnimatedDrawable) && adder.mediaItem.getMediaType() == 1) {
            decoration = new AnimatedStickerDecoration(drawable);
            Drawable decorationDrawable = decoration.drawable;
            // The frame is reset to 0 before start() is called.
            if (decorationDrawable instanceof AnimatedDrawable) {
                AnimatedDrawable animDrawable = (AnimatedDrawable) decorationDrawable;
                animDrawable.setFrame(0);
                animDrawable.start();
            }
        } else {
            decoration = new StickerDecoration(drawable);
        }

        DecorationList decorationList = adder.layerModel.decorationList;
        
        // The offset is computed only for an aligned sticker on a list with a base decoration;
        // otherwise number stays null and anchorOffset is not touched.
        if (sticker.alignment != Sticker.StickerAlignment.NONE) {
            MediaDecoration baseDecoration = decorationList.baseDecoration;
            if (baseDecoration != null) {
                RectF renderRect = decorationList.renderRect;
                if (baseDecoration.renderer != null) {
                    float width = baseDecoration.getCanvasWidth();
                    float height = baseDecoration.getCanvasHeight();
                    // Example: a 1200×800 canvas with a 500×400 render rectangle gives min(1200,
                    // 500 × 800 / 400) = min(1200, 1000) = 1000.
                    number = Math.min(width, renderRect.width() * height / renderRect.height());
                } else {
                    // Without a renderer, the offset is simply the render rectangle's width.
                    number = renderRect.width();
                }
            } else {
                number = null;
            }
        } else {
            number = null;
        }
        
        if (number != null) {
            decoration.anchorOffset = number.floatValue();
        }
        
        decoration.setSticker(sticker);
        
        Drawable decorationDrawable = decoration.drawable;
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no intrinsic size,
        // and that value is passed on unchanged.
        if (decorationDrawable != null) {
            decoration.applyStickerScale(
                decorationDrawable.getIntrinsicWidth(), 
                decorationDrawable.getIntrinsicHeight()
            );
        }

        Log.d("Add_Sticker_Deco", "onLoadingDrawableResourceReady " + decoration + " " + sticker + " " + drawable);
        
        // Adding is the last step, so the list receives the decoration with its sticker, anchor
        // offset and scale already set.
        adder.layerModel.addDecoration(decoration);
    }
}
