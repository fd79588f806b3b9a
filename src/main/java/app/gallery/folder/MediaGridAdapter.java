/*
 * Backs the picker's media grid in a RecyclerView and labels its fast scroller. When hasCameraItem
 * is set, position 0 is a camera cell (view type 2), and every media position is shifted by one
 * against mediaItems (view type 1). The caller sets the public fields mediaItems, hasCameraItem
 * and itemSize, and binding reads them. Binding pushes each PickerMediaItem into a
 * MediaItemViewHolder, which sizes the cell, sets its badges and selection state, and starts an
 * image load. ItemCallback id 0 finishes that load. Attaching and detaching a holder start and
 * stop its item observation. Clicks post EditorEvent types to clickListener and switch the OCR
 * channel in the request params.
 */
package app.gallery.folder;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.ByteUtils;
import app.editor.params.EditorEvent;
import app.editor.params.MediaItemFlagParam;
import app.editor.params.MediaItemIndexParam;
import app.events.EventDispatcher;
import fastscroll.LabelFormatter;
import app.glide.config.DrawableTarget;
import gallery2.GalleryLocalImageRenderer;
import app.media.picker.PickerSession;
import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;
import app.util.AppUtils;
import color.space.MultiTargetCallback;
import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaOcrData;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.base.item.MediaItemList;
import com.linecorp.lorlevik.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LabelFormatter {
    /**
     * When true, position 0 is the camera cell and each media index is position - 1.
     */
    public boolean hasCameraItem;
    public final EventDispatcher clickListener;
    /**
     * Cell width. A value of 0 or less leaves every layout size untouched.
     */
    public int itemSize;
    public final LayoutInflater inflater;
    public MediaItemList mediaItems;
    public final PickerSession pickerState;
    /**
     * Fixed at construction. Tall cells are 16/9 of the width and fit-centred, with a background
     * chosen by ItemCallback.
     */
    public final boolean tallThumbnails;
    public final boolean showDebugDate;
    /**
     * Created by the first format call and reused for every later label. The locale pattern is
     * fixed at that moment.
     */
    public Date date;
    public SimpleDateFormat dateFormat;

    public MediaGridAdapter(FragmentActivity activity, PickerSession pickerState, EventDispatcher clickListener) {
        this.pickerState = pickerState;
        this.clickListener = clickListener;
        this.tallThumbnails = d1_2.J(pickerState);
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        // The ids are the positions themselves (see getItemId), so an item's id is its index in
        // the grid.
        setHasStableIds(true);
        this.showDebugDate = MediaUtils.getOrCreate(activity, AppSettingsStore.KEY).isDebug();
    }

    @Override
    public String format(int i) {
        if (this.mediaItems == null) {
            return "";
        }
        // Example: with the camera cell, format(0) becomes format(1), which reads
        // mediaItems.get(0).
        if (getItemViewType(i) == 2) {
            // The camera cell has no date; use the next item's label.
            return format(i + 1);
        }
        Date date = this.date;
        if (date != null && this.dateFormat != null) {
            // dateAdded is in seconds, so it is converted to milliseconds before formatting.
            date.setTime(TimeUnit.SECONDS.toMillis(this.mediaItems.get(i - (this.hasCameraItem ? 1 : 0)).dateAdded));
            return this.dateFormat.format(this.date);
        }
        // The skeleton lets the platform order the year and the abbreviated month for the default
        // locale.
        this.dateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyy MMM"));
        this.date = new Date();
        this.date.setTime(TimeUnit.SECONDS.toMillis(this.mediaItems.get(i - (this.hasCameraItem ? 1 : 0)).dateAdded));
        return this.dateFormat.format(this.date);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        if (this.hasCameraItem && i == 0) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        MediaItemList mediaItemList = this.mediaItems;
        // Example: camera plus 10 items gives 11, and camera with a null list gives 1.
        return (this.hasCameraItem ? 1 : 0) + (mediaItemList == null ? 0 : mediaItemList.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // With a null or empty list nothing is bound, so the camera cell is not resized either.
        if (this.mediaItems == null || this.mediaItems.size() == 0) {
            return;
        }
        if (getItemViewType(i) != 2) {
            PickerMediaItem pickerMediaItem = this.mediaItems.get(i - (this.hasCameraItem ? 1 : 0));
            MediaItemViewHolder mediaItemViewHolder = (MediaItemViewHolder) holder;
            mediaItemViewHolder.itemView.setVisibility(View.VISIBLE);
            // keepSelection is false here, so the previous item's selection and edit revision are
            // not carried over.
            mediaItemViewHolder.onTouchRecyclerView(pickerMediaItem, false);
        } else if (this.itemSize > 0) {
            CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = cameraViewHolder.itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = this.itemSize;
                layoutParams.width = this.itemSize;
                cameraViewHolder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Type 2 gets the camera layout. Any other type gets the media layout.
        if (i == 2) {
            return new CameraViewHolder(this.inflater.inflate(R.layout.media_content_item_camera, recyclerView, false));
        }
        return new MediaItemViewHolder(this.inflater.inflate(R.layout.media_content_item, recyclerView, false));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof MediaItemViewHolder) {
            MediaItemViewHolder mediaItemViewHolder = (MediaItemViewHolder) holder;
            if (mediaItemViewHolder.mediaItem != null) {
                // A reattached holder subscribes again for the item it already shows.
                mediaItemViewHolder.loadThumbnail(mediaItemViewHolder.mediaItem.id);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof MediaItemViewHolder)) {
            return;
        }
        MediaItemViewHolder mediaItemViewHolder = (MediaItemViewHolder) holder;
        // The handle stays assigned after g(). loadThumbnail calls g() on it again before
        // replacing it.
        if (mediaItemViewHolder.loadDisposable != null) {
            mediaItemViewHolder.loadDisposable.g();
        }
    }

    public final class MediaItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static final int NO_FLAGS = 0;
        public final MediaGridAdapter adapter = MediaGridAdapter.this;
        public final View checkBoxContainer;
        public final TextView debugDateText;
        public final View dimmedView;
        public final TextView durationText;
        public final ImageView effectIcon;
        /**
         * Fades from transparent to opaque in 180 ms and stays opaque. ItemCallback starts it when
         * a thumbnail arrives.
         */
        public final AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        /**
         * Handle from the latest getItemObservable subscription. Only loadThumbnail replaces it.
         */
        public ir.b_2 loadDisposable;
        /**
         * Passed to the image loader on each bind. Its ItemCallback(0, this) receives the loaded
         * drawable.
         */
        public final DrawableTarget imageLoadCallbacks = new DrawableTarget(new ItemCallback(0, this), new ActionDispatcher(0, this));
        public final View gifMark;
        public PickerMediaItem mediaItem;
        public final View rootView;
        public final View selectedDimmedView;
        public final CheckBox selectedItem;
        public final ImageView thumbnailView;
        public final ImageView type360Icon;
        public final View videoDimmedView;

        public MediaItemViewHolder(View view) {
            super(view);
            this.fadeInAnimation.setDuration(180);
            this.fadeInAnimation.setInterpolator(new DecelerateInterpolator(1.0f));
            this.fadeInAnimation.setFillAfter(true);
            this.rootView = view;
            this.thumbnailView = (ImageView) view.findViewById(R.id.media_content_item_image_view);
            this.dimmedView = view.findViewById(R.id.media_content_item_disable_dimmed);
            this.checkBoxContainer = view.findViewById(R.id.media_content_item_check_box_viewgroup);
            this.selectedItem = (CheckBox) view.findViewById(R.id.media_content_item_check_box);
            this.videoDimmedView = view.findViewById(R.id.media_content_item_video_dimmed_imageview);
            this.effectIcon = (ImageView) view.findViewById(R.id.media_content_item_effect_imageview);
            this.durationText = (TextView) view.findViewById(R.id.media_content_item_duration_textview);
            this.gifMark = view.findViewById(R.id.media_content_gif_type_mark);
            this.type360Icon = (ImageView) view.findViewById(R.id.media_content_item_type_360);
            this.selectedDimmedView = view.findViewById(R.id.media_content_item_dimmed_view);
            this.debugDateText = (TextView) view.findViewById(R.id.debug_content_date_text_view);
            // Kept hidden until a bind finds the item selected, edited or decoded.
            this.selectedDimmedView.setVisibility(View.GONE);
            // Both click targets go to onClick, which tells them apart by the view.
            this.checkBoxContainer.setOnClickListener(this);
            this.thumbnailView.setOnClickListener(this);
            AppUtils.setDescriptionFromResources(this.thumbnailView, R.string.access_photo_expansion);
        }

        public final void loadThumbnail(long itemId) {
            // g() is called on the previous handle before a new subscription replaces it.
            if (this.loadDisposable != null) {
                this.loadDisposable.g();
            }
            this.loadDisposable = MediaGridAdapter.this.pickerState.repository.getItemObservable(itemId).i(new MultiTargetCallback(16, this));
        }

        @Override
        public final void onClick(View view) {
            MediaPickerHelper.MediaPickerParams mediaPickerHelper$MediaPickerParams = MediaGridAdapter.this.pickerState.requestParams;
            MediaOcrData mediaOcrData = mediaPickerHelper$MediaPickerParams.mediaOcrData;
            // Tapping a grid item moves a camera OCR channel to its matching picker channel. The
            // camera cell makes the reverse switch.
            if (mediaOcrData != null) {
                if (mediaOcrData.getChannel() == MediaOcrData.Channel.KEEP_CAM) {
                    mediaPickerHelper$MediaPickerParams.mediaOcrData = new MediaOcrData(MediaOcrData.Channel.KEEP_PICKER, null, null, null, Boolean.FALSE);
                } else if (mediaOcrData.getChannel() == MediaOcrData.Channel.TIMELINE_POST_CAM) {
                    mediaPickerHelper$MediaPickerParams.mediaOcrData = new MediaOcrData(MediaOcrData.Channel.TIMELINE_POST_PICKER, null, null, null, Boolean.FALSE);
                }
            }
            int c = getAdapterPosition();
            // getAdapterPosition returns -1 while a layout is pending, so the layout position is
            // used instead. Example: with the camera cell, position 3 gives index 2.
            int indexOfItemById = c != -1 ? c - (MediaGridAdapter.this.hasCameraItem ? 1 : 0) : getLayoutPosition() - (MediaGridAdapter.this.hasCameraItem ? 1 : 0);
            if (view == this.thumbnailView) {
                // Edit mode ordinal 0 toggles selection, 1 posts GRID_CLICK_ITEM with the index
                // and item, and any other mode ignores the tap.
                switch (MediaGridAdapter.this.pickerState.requestParams.editMode.ordinal()) {
                    case 0:
                        toggleSelection(indexOfItemById);
                        return;
                    case 1:
                        MediaGridAdapter.this.clickListener.post(EditorEvent.Type.GRID_CLICK_ITEM, new MediaItemIndexParam(indexOfItemById, this.mediaItem));
                        return;
                    default:
                        return;
                }
            } else if (view == this.checkBoxContainer) {
                toggleSelection(indexOfItemById);
                updateContentDescription();
            }
        }

        /**
         * The current checkbox state decides the direction. The checkbox itself is not changed
         * here.
         */
        public final void toggleSelection(int i) {
            boolean isChecked = this.selectedItem.isChecked();
            if (!isChecked) {
                // The repository returns a negative value when it refuses the selection, and then
                // no event is posted. A deselection always posts.
                if (MediaGridAdapter.this.pickerState.repository.selectMediaItemDefault((Activity) this.rootView.getContext(), this.mediaItem) >= 0) {
                    MediaGridAdapter.this.clickListener.post(EditorEvent.Type.GRID_CLICK_CHECK_BOX, new MediaItemFlagParam(this.mediaItem, true, i));
                }
            } else {
                MediaGridAdapter.this.pickerState.repository.deselectMediaItem2(this.mediaItem, true);
                MediaGridAdapter.this.clickListener.post(EditorEvent.Type.GRID_CLICK_CHECK_BOX, new MediaItemFlagParam(this.mediaItem, false, i));
            }
        }

        /**
         * Binds one item to this cell. Example of sizing: with itemSize 270, a tall cell is 270 ×
         * 480 ((270 × 16) / 9) and a square cell is 270 × 270.
         */
        public final void onTouchRecyclerView(PickerMediaItem pickerMediaItem, boolean keepSelection) {
            if (MediaGridAdapter.this.itemSize > 0) {
                ViewGroup.LayoutParams layoutParams = this.thumbnailView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = MediaGridAdapter.this.itemSize;
                    if (MediaGridAdapter.this.tallThumbnails) {
                        layoutParams.height = (MediaGridAdapter.this.itemSize * 16) / 9;
                    } else {
                        layoutParams.height = MediaGridAdapter.this.itemSize;
                    }
                    this.thumbnailView.setLayoutParams(layoutParams);
                }
            }
            // With keepSelection, the old item's selectedIndex and editRevision are copied onto
            // the new item before it replaces the old one.
            if (keepSelection && this.mediaItem != null) {
                pickerMediaItem.selectedIndex = this.mediaItem.selectedIndex;
                pickerMediaItem.editRevision = this.mediaItem.editRevision;
            }
            this.mediaItem = pickerMediaItem;
            loadThumbnail(this.mediaItem.id);
            int validateMediaItem = MediaGridAdapter.this.pickerState.repository.validateMediaItem(this.thumbnailView.getContext(), pickerMediaItem, 5);
            boolean isEffect = pickerMediaItem.isEdited || pickerMediaItem.isDecoded;
            int mediaType = pickerMediaItem.getMediaType();
            // Edited or decoded items take the effect icon ahead of the play icon. Type 1 items
            // take the play icon, and type 1 also selects the duration and the video descriptions.
            // showEffectIcon is true whenever an icon was chosen.
            boolean showEffectIcon = mediaType == 1 || isEffect;
            int iconRes = -1;
            if (isEffect) {
                iconRes = R.drawable.gallery_ic_camerafx;
            } else if (mediaType == 1) {
                iconRes = R.drawable.gallery_ic_play;
            }
            if (iconRes < 0) {
                this.effectIcon.setVisibility(View.GONE);
            } else {
                this.effectIcon.setImageResource(iconRes);
                this.effectIcon.setVisibility(showEffectIcon ? View.VISIBLE : View.GONE);
            }
            boolean isVideo = this.mediaItem == null || this.mediaItem.getMediaType() == 1;
            this.durationText.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            if (isVideo && this.mediaItem != null) {
                long duration = ByteUtils.getTrimmedDuration(this.mediaItem.videoEditData);
                // Edited or decoded videos with a nonzero edited duration show that duration. All
                // others show the item's duration.
                this.durationText.setText(MediaUtils.formatDuration(duration == 0 || !isEffect ? this.mediaItem.duration : duration));
            }
            // The first match wins, in this order: type 1, edited or decoded, GIF, VR-projected,
            // then the rest. Only type 1 shows the video dim, and it adds the disabled dim when
            // validation is non-zero.
            if (this.mediaItem.getMediaType() == 1) {
                this.gifMark.setVisibility(View.GONE);
                this.type360Icon.setVisibility(View.GONE);
                this.videoDimmedView.setVisibility(View.VISIBLE);
                if (validateMediaItem == 0) {
                    this.dimmedView.setVisibility(View.GONE);
                } else {
                    this.dimmedView.setVisibility(View.VISIBLE);
                }
            } else if (isEffect) {
                this.gifMark.setVisibility(View.GONE);
                this.type360Icon.setVisibility(View.GONE);
                this.videoDimmedView.setVisibility(View.GONE);
                this.dimmedView.setVisibility(View.GONE);
            } else if (pickerMediaItem.isGif()) {
                this.gifMark.setVisibility(View.VISIBLE);
                this.type360Icon.setVisibility(View.GONE);
                this.videoDimmedView.setVisibility(View.GONE);
                this.dimmedView.setVisibility(View.GONE);
            } else if (pickerMediaItem.isVrProjected()) {
                this.gifMark.setVisibility(View.GONE);
                this.type360Icon.setVisibility(View.VISIBLE);
                this.videoDimmedView.setVisibility(View.GONE);
                this.dimmedView.setVisibility(View.GONE);
            } else {
                this.gifMark.setVisibility(View.GONE);
                this.type360Icon.setVisibility(View.GONE);
                this.videoDimmedView.setVisibility(View.GONE);
                this.dimmedView.setVisibility(View.GONE);
            }
            // Masking with -3 ignores the bit of value 2. For example, a validation of 2 still
            // shows the checkbox, while 1 hides it. The request must also allow multiple
            // selection.
            this.checkBoxContainer.setVisibility((validateMediaItem & -3) == 0 & MediaGridAdapter.this.pickerState.requestParams.multiSelectable ? View.VISIBLE : View.GONE);
            if (MediaGridAdapter.this.tallThumbnails) {
                this.thumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                this.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // An unused item shows a centred error image instead of loading, so no load callback
            // runs for it.
            if (!this.mediaItem.isUnused) {
                GalleryLocalImageRenderer.loadImage(MediaGridAdapter.this.pickerState.pickerConfig, this.rootView.getContext(), this.thumbnailView, this.mediaItem, true, false, this.imageLoadCallbacks, true, null, false, false, false, 1920);
            } else {
                this.thumbnailView.clearAnimation();
                this.thumbnailView.setScaleType(ImageView.ScaleType.CENTER);
                this.thumbnailView.setImageResource(R.drawable.com_img_error04);
                this.thumbnailView.setBackgroundColor(this.rootView.getContext().getResources().getColor(R.color.linewhite));
            }
            if (MediaGridAdapter.this.showDebugDate) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.ROOT);
                // dateTaken is formatted as milliseconds and dateAdded as seconds times 1000. A
                // zero value prints "0".
                this.debugDateText.setText("[dateTaken]\n" + (pickerMediaItem.dateTaken != 0 ? format.format(new Date(pickerMediaItem.dateTaken)) : "0") + "\n\n[dateModified]\n" + (pickerMediaItem.dateAdded != 0 ? format.format(new Date(pickerMediaItem.dateAdded * 1000)) : "0"));
            }
            // Clears any fade left from the item this holder showed before. The load callback
            // starts a new one.
            this.thumbnailView.clearAnimation();
            if (this.mediaItem.selectedIndex >= 0) {
                // selectedIndex is zero-based, so index 0 shows "1". Unselected items still get
                // the dim when edited or decoded.
                this.selectedItem.setText(String.valueOf(this.mediaItem.selectedIndex + 1));
                this.selectedItem.setChecked(true);
                this.selectedDimmedView.setVisibility(View.VISIBLE);
            } else {
                this.selectedItem.setText("");
                this.selectedItem.setChecked(false);
                this.selectedDimmedView.setVisibility((this.mediaItem.isEdited || this.mediaItem.isDecoded) ? View.VISIBLE : View.GONE);
            }
            updateContentDescription();
        }

        public final void updateContentDescription() {
            // The description depends on the media type and, for the thumbnail, also on whether
            // the item is selected.
            this.selectedItem.setContentDescription(this.selectedItem.getResources().getString(this.mediaItem.getMediaType() == 1 ? R.string.access_picker_video : R.string.access_picker_photo));
            this.thumbnailView.setContentDescription((this.mediaItem == null || this.mediaItem.selectedIndex < 0) ? this.mediaItem.getMediaType() == 1 ? this.thumbnailView.getResources().getString(R.string.access_picker_video) : this.thumbnailView.getResources().getString(R.string.access_picker_photo) : this.mediaItem.getMediaType() == 1 ? this.thumbnailView.getResources().getString(R.string.access_video_selected) : this.thumbnailView.getResources().getString(R.string.access_photo_selected));
        }

        // Gives the image-load callback access to the owning adapter.
        final MediaGridAdapter getGridAdapter() {
            return MediaGridAdapter.this;
        }
    }

    public final class CameraViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CameraViewHolder(View view) {
            super(view);
            // The camera cell is itself the click target, with its own background colour and
            // description.
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.media_picker_camera_item_bg));
            view.setOnClickListener(this);
            AppUtils.setDescriptionFromResources(view, R.string.access_camera);
        }

        @Override
        public final void onClick(View view) {
            MediaPickerHelper.MediaPickerParams mediaPickerHelper$MediaPickerParams = MediaGridAdapter.this.pickerState.requestParams;
            MediaOcrData mediaOcrData = mediaPickerHelper$MediaPickerParams.mediaOcrData;
            if (mediaOcrData != null) {
                // Switches a picker OCR channel to its camera channel, then posts
                // GRID_CLICK_CAMERA with no parameter.
                if (mediaOcrData.getChannel() == MediaOcrData.Channel.KEEP_PICKER) {
                    mediaPickerHelper$MediaPickerParams.mediaOcrData = new MediaOcrData(MediaOcrData.Channel.KEEP_CAM);
                } else if (mediaOcrData.getChannel() == MediaOcrData.Channel.TIMELINE_POST_PICKER) {
                    mediaPickerHelper$MediaPickerParams.mediaOcrData = new MediaOcrData(MediaOcrData.Channel.TIMELINE_POST_CAM);
                }
            }
            MediaGridAdapter.this.clickListener.post(EditorEvent.Type.GRID_CLICK_CAMERA, null);
        }
    }
}
