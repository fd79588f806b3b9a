/*
 * Handles several picker callbacks in one class: the constructor stores a kind and a target, and c
 * casts the target and its argument to the types that kind expects. Kinds 0, 1 and 2 react to a
 * GlideException: a grid cell becomes an error placeholder, a folder cover gets a placeholder, or
 * the crop screen backs out. Kind 3 reacts to a doodle button view, and every other kind posts a
 * video scale event from a DoodleEditFragment. Every branch returns Unit.INSTANCE.
 */
package app.gallery.folder;

import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.linecorp.line.media.picker.fragment.crop.CropEditFragment;
import com.linecorp.line.media.picker.fragment.doodle.MediaDoodleBottomView;
import app.diagnostics.Logger2;
import app.doodle.edit.DoodleEditFragment;
import com.bumptech.glide.load.engine.GlideException;
import aldatro.MediaPickerParams;
import app.aldatro.MediaUtils;
import app.editor.params.EditorEvent;
import com.linecorp.line.media.picker.subjects.param.ActionItemState;
import app.editor.params.StoryVideoSetBaseScaleParam;
import app.plugin.AppSettingsStore;
import app.plugin.ContentFilter;
import app.plugin.MediaPickerHost;

/** Runs one of several picker callbacks, chosen by kind. */
public final class ActionDispatcher implements at.l_2 {
    /**
     * Chooses the branch in c. Values 0 to 3 each have a case, and every other value, including
     * negative ones, takes the default branch.
     */
    public final int kind;
    /**
     * Receiver of the chosen branch. It must have the type that branch casts it to, or c throws
     * ClassCastException.
     */
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c(Object obj) {
        switch (kind) {
            case 0: {
                // A grid cell whose bitmap failed to load becomes a corrupted-item placeholder,
                // and the failure is also recorded outside the view.
                MediaGridAdapter.MediaItemViewHolder holder = (MediaGridAdapter.MediaItemViewHolder) target;
                GlideException error = (GlideException) obj;
                Logger2.warn("LMediaContentsAdapter", "onFailCreate.ex=" + error);
                // Hidden views are GONE, so they take no layout space.
                holder.effectIcon.setVisibility(View.GONE);
                holder.durationText.setVisibility(View.GONE);
                ImageView imageView = holder.thumbnailView;
                // Stops any animation still running on the thumbnail before the centered error
                // drawable replaces its image.
                imageView.clearAnimation();
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(com.linecorp.lorlevik.R.drawable.com_img_error04);
                holder.checkBoxContainer.setVisibility(View.GONE); // hide
                holder.videoDimmedView.setVisibility(View.GONE); // hide
                holder.selectedDimmedView.setVisibility(View.GONE); // hide
                // Marking the item unused and notifying the repository with ACTION_ITEM_CORRUPTED
                // lets the picker state learn of the failure, not just this cell.
                holder.mediaItem.isUnused = true;
                holder.adapter.pickerState.repository.notifyItemChange(holder.mediaItem, ActionItemState.ActionType.ACTION_ITEM_CORRUPTED);
                View view = holder.rootView;
                Context context = view.getContext();
                AppSettingsStore settings = MediaUtils.getOrCreate(context, AppSettingsStore.KEY);
                // The error reaches the host only when AppSettingsStore reports debug mode.
                // Otherwise the warning log is its only trace.
                if ((settings.isDebug())) {
                    MediaPickerHost host = MediaUtils.getOrCreate(context, MediaPickerHost.KEY);
                    host.reportError(error, "LMediaContentsAdapter", "Failed to create Bitmap", "MediaContentsAdapter.onFailCreate()");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MediaFolderAdapter.MediaFolderViewHolder holder = (MediaFolderAdapter.MediaFolderViewHolder) target;
                GlideException error = (GlideException) obj;
                int defaultFlag = MediaFolderAdapter.MediaFolderViewHolder.ITEM_TYPE;
                // A folder cover that fails to load shows a centered placeholder drawable, and
                // nothing is logged.
                holder.lastTakenImage.setScaleType(ImageView.ScaleType.CENTER);
                holder.lastTakenImage.setImageResource(com.linecorp.lorlevik.R.drawable.gallery_img_zero);
                return Unit.INSTANCE;
            }
            case 2: {
                CropEditFragment fragment = (CropEditFragment) target;
                GlideException error = (GlideException) obj;
                int defaultFlag = CropEditFragment.DEFAULT_FLAG;
                Logger2.error("LMediaCrop", "onLoadingDrawableResourceFailed: ", error);
                // The crop screen can't go on without its image, so it backs out. A null context,
                // or one that is not an Activity, fails instanceof, and the fragment then stays
                // open.
                if (fragment.getContext() instanceof Activity) {
                    ((Activity) fragment.getContext()).onBackPressed();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MediaDoodleBottomView view = (MediaDoodleBottomView) target;
                View view2 = (View) obj;
                int defaultColor = MediaDoodleBottomView.DEFAULT_COLOR;
                MediaPickerHost host = MediaUtils.getOrCreate(view.getContext(), MediaPickerHost.KEY);
                // In trial mode the click opens the picker with a no-op content filter and fresh
                // MediaPickerParams instead of starting the doodle flow.
                if (host.isTrialMode()) {
                    host.requestPicker(view.getContext(), ContentFilter.NoOpContentFilterA.instance, new MediaPickerParams());
                } else {
                    view.dismissNewDots();
                    // Outside trial mode the new-feature dots are dismissed and the view model's
                    // loading flag goes true.
                    view.doodleViewModel.loading.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            default: {
                DoodleEditFragment fragment = (DoodleEditFragment) target;
                Float scale = (Float) obj;
                int defaultValue = DoodleEditFragment.DEFAULT_VALUE;
                // Pairs the scale with the fragment's media item id, so the posted editor event
                // targets that item.
                fragment.disposables.post(EditorEvent.Type.STORY_VIDEO_BASE_SET_SCALE,
                        new StoryVideoSetBaseScaleParam(scale, fragment.mediaItem.id));
                return Unit.INSTANCE;
            }
        }
    }
}
