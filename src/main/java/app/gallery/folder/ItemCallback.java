/*
 * Completes image loads for the media picker. The id fixed at construction picks what p does with
 * the Drawable it receives as its first argument. Id 0 finishes a grid thumbnail for a
 * MediaItemViewHolder target, id 1 does nothing, and any other id hands the drawable to a
 * CropEditFragment target. The target's type must match the id, or the cast throws
 * ClassCastException. The second argument is never read, and every branch returns Unit.INSTANCE.
 */
package app.gallery.folder;

import kotlin.Unit;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.diagnostics.Logger2;
import app.aldatro.MediaUtils;
import background.Background;
import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.fragment.crop.CropEditFragment;

public final class ItemCallback implements at.p_2 {
    /**
     * Selects the branch in p. MediaGridAdapter builds this with 0 for its thumbnail callbacks.
     */
    public final int id;
    /**
     * Cast in p to the type that the id's branch expects.
     */
    public final Object target;

    public ItemCallback(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object p(Object obj, Object obj2) {
        switch (this.id) {
            case 0: {
                MediaGridAdapter.MediaItemViewHolder holder = (MediaGridAdapter.MediaItemViewHolder) this.target;
                Drawable drawable = (Drawable) obj;
                boolean tallThumbnails = holder.getGridAdapter().tallThumbnails;
                ImageView thumbnailView = holder.thumbnailView;
                // Only the tall layout picks a background and sets the image here. In the square
                // layout this branch only restarts the fade.
                if (tallThumbnails) {
                    DecorationList list = holder.mediaItem.decorationList;
                    boolean hasDecoration = list != null && MediaUtils.findStoryDecoration(list) != null;
                    Background background;
                    // An item with an edit result keeps its stored background, unless that
                    // background is transparent, in which case it is rebuilt from the drawable. An
                    // unedited item with a story decoration is forced to transparent. Every other
                    // item gets a background built from the drawable.
                    if (holder.mediaItem.hasEditResult()) {
                        if (holder.mediaItem.mediaType2 == Background.TransparentBackground.INSTANCE) {
                            background = d1_2.S(drawable);
                        } else {
                            background = null;
                        }
                    } else if (hasDecoration) {
                        background = Background.TransparentBackground.INSTANCE;
                    } else {
                        background = d1_2.S(drawable);
                    }
                    // A null choice keeps the item's previous mediaType2, which then supplies the
                    // background drawable below.
                    if (background != null) {
                        holder.mediaItem.mediaType2 = background;
                    }
                    thumbnailView.setBackground(holder.mediaItem.mediaType2.createDrawable());
                    thumbnailView.setImageDrawable(drawable);
                }
                // Stops any fade still running from an earlier bind before a new one may start.
                thumbnailView.clearAnimation();
                Context context = holder.rootView.getContext();
                // The fade-in runs only on a device with at least 1 GiB of memory. Otherwise the
                // image appears at once.
                if (MediaUtils.hasEnoughMemory(context, 1073741824L)) {
                    thumbnailView.startAnimation(holder.fadeInAnimation);
                }
                return Unit.INSTANCE;
            }
            case 1:
                return Unit.INSTANCE;
            default: {
                CropEditFragment fragment = (CropEditFragment) this.target;
                Drawable drawable = (Drawable) obj;
                Logger2.debug("LMediaCrop", "onLoadingDrawableResourceReady: " + drawable);
                // The crop view is updated after setDrawable so that it works from the new
                // drawable. Bounds are recomputed before the reset.
                fragment.decorationEditor.setDrawable(drawable, true);
                fragment.cropView.updateCropBounds();
                fragment.cropView.resetCropView();
                // The reset button shows only while the editor reports a change.
                fragment.cropView.setResetButtonVisibility(!fragment.decorationEditor.isUnchanged());
                if (d1_2.J(fragment.presenter)) {
                    BaseDecoration decoration = fragment.decorationEditor.decorationList.baseDecoration;
                    if (decoration != null) {
                        // The base decoration is laid out with the drawable's intrinsic width and
                        // height, passed both as the content size and as the view size.
                        decoration.layout(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), fragment.decorationEditor.decorationList);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
