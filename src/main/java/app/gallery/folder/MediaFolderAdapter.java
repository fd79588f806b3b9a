/*
 * Backs the gallery folder list: each entry of items becomes a row showing the bucket name, a
 * grouped item count and a cover image of its newest item, and when showExternalRow is set one
 * trailing row offers an external picker. Bind and click work starts RxJava pipelines that run on
 * the executor from MediaUtils settings, then pass through BucketSelectHandler on the main thread.
 * resolveBucketPair turns a bucket into an original/resolved BucketPair, querying the media store
 * for every bucket except two reserved ids; below API 30 the resolved id is the parent of the
 * bucket's first returned media row.
 */
package app.gallery.folder;

import androidx.fragment.app.FragmentActivity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.diagnostics.Logger2;
import app.editor.params.EditorEvent;
import app.events.EventDispatcher;
import app.glide.config.DrawableTarget;
import androidx.appcompat.content.res.AppCompatResources;
import app.media.graphics.ColorSelectListenerImpl;
import app.media.picker.PickerSession;
import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;
import color.space.MultiTargetCallback;
import color.space.MultiTypeCallback;
import com.linecorp.line.media.picker.model.MediaBucket;
import com.linecorp.lorlevik.R;
import androidx.core.graphics.drawable.DrawableCompat;
import image.metadata.BucketLastItemLoader;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import suppliers.ItemSupplier;
import tasks.BucketSupplier;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class MediaFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Pairs the bucket as listed with the bucket to use downstream; for reserved ids both are the
     * same object, otherwise resolved is a newly built MediaBucket with the original count and
     * name.
     */
    public static final class BucketPair {
        public final MediaBucket original;

        public final MediaBucket resolved;

        public BucketPair(MediaBucket original, MediaBucket converted) {
            this.original = original;
            this.resolved = converted;
        }
    }

    // Buckets carrying one of the two reserved ids are used as they are; all others are resolved
    // against the media store first.
    public static BucketPair resolveBucketPair(MediaFolderAdapter onBucketSelectedListener, Context context, MediaBucket bucket) {
        long _id = Long.MIN_VALUE;
        long _id2 = -9223372036854775807L;
        // Long.MIN_VALUE and Long.MIN_VALUE + 1 skip every query; any other id goes through
        // convertToFileColumn, whose RuntimeException on a failed lookup propagates to the caller.
        // The adapter is passed in because that method is a private instance method.
        BucketPair bucketPair = (bucket.id == _id || bucket.id == _id2)
                ? new BucketPair(bucket, bucket) : onBucketSelectedListener.convertToFileColumn(context, bucket);
        return bucketPair;
    }

    /**
     * One holder type serves both bucket rows and the trailing external row; isExternal and bucket
     * tell them apart on click, and onBindViewHolder rewrites both on every bind because holders
     * are recycled between the two kinds.
     */
    public final class MediaFolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static final int ITEM_TYPE = 0;

        public MediaBucket bucket;

        public boolean isExternal;

        public final TextView titleView, countView, selectedCountView;

        public final ImageView externalIcon;

        public final View topDivider;

        public final ImageView lastTakenImage;

        /**
         * Captures the enclosing adapter so helpers given only the holder, such as
         * BucketSelectHandler, reach its activity and clickLogger.
         */
        public final MediaFolderAdapter adapter = MediaFolderAdapter.this;

        public final FrameLayout lastTakenLayout;


        public final View lastTakenCheckDimmed;


        public final ImageView lastTakenCheck;

        public MediaFolderViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleView = itemView.findViewById(R.id.media_folder_item_title_textview);
            countView = itemView.findViewById(R.id.media_folder_item_count_textview);
            selectedCountView = itemView.findViewById(R.id.media_folder_item_selected_count_textview);
            externalIcon = itemView.findViewById(R.id.media_folder_item_imageview);
            // The external icon and top divider start hidden; onBindViewHolder shows them only for
            // the external row.
            Drawable drawable = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.gallery_ic_external);
            DrawableCompat.setTintList(drawable,
                    itemView.getContext().getResources().getColorStateList(R.color.primaryInverseFill, null));
            externalIcon.setImageDrawable(drawable);
            externalIcon.setVisibility(View.GONE);
            topDivider = itemView.findViewById(R.id.media_folder_item_top_divider_view);
            topDivider.setVisibility(View.GONE);

            lastTakenImage = itemView.findViewById(R.id.media_folder_last_taken_item_imageview);
            lastTakenCheckDimmed = itemView.findViewById(R.id.media_folder_last_taken_item_check_dimmed_imageview);
            lastTakenCheck = itemView.findViewById(R.id.media_folder_last_taken_item_check_imageview);
            lastTakenLayout = itemView.findViewById(R.id.media_folder_last_taken_item_layout);
        }

        /**
         * Load target that ThumbnailCallback hands to the picker's image loader when the bucket's
         * cover image is requested.
         */
        public final DrawableTarget loadState = new DrawableTarget(
                new ItemCallback(1, this),
                new ActionDispatcher(1, this));

        /**
         * The external row only logs a picker click. A bucket row runs BucketSupplier on the
         * settings executor, maps its value on the main thread, and lets BucketSelectHandler log
         * GRID_CLICK_BUCKET with the resolved bucket; failures go to the MultiTypeCallback built
         * with the clicked view. A row with neither the flag nor a bucket ignores the tap.
         */
        @Override
        public final void onClick(View view) {
            if (isExternal) {
                adapter.clickLogger.post(EditorEvent.Type.GRID_CLICK_EXTERNAL_PICKER, null);
            } else if (bucket != null) {
                Single.fromCallable(new BucketSupplier(1, this))
                        .subscribeOn(Schedulers.from(MediaUtils.getOrCreate(titleView.getContext(), AppSettingsStore.KEY)
                                .getExecutor()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new MultiTargetCallback(17, this))
                        .subscribe(new BucketSelectHandler(this),
                                new MultiTypeCallback(18, view));
            }
        }
    }

    public final LayoutInflater inflater;

    /**
     * Buckets in display order; position i maps to items.get(i), and the external row, when shown,
     * sits one past the end.
     */
    public final ArrayList<MediaBucket> items = new ArrayList<MediaBucket>();

    public final FragmentActivity activity;

    public final PickerSession pickerState;

    public final EventDispatcher clickLogger;

    /**
     * Pixel minimum heights from dimension resources, applied per row kind in onBindViewHolder.
     */
    public final int itemHeight;

    public final int externalItemHeight;

    /**
     * When true, getItemCount reports one row more than items holds, and that last position binds
     * as the external row.
     */
    public boolean showExternalRow = true;

    public MediaBucket selectedBucket;

    public MediaFolderAdapter(FragmentActivity activity, PickerSession pickerState, EventDispatcher clickLogger) {
        this.activity = activity;
        this.pickerState = pickerState;
        this.clickLogger = clickLogger;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemHeight = activity.getResources().getDimensionPixelSize(R.dimen.media_folder_list_item_height);
        this.externalItemHeight = activity.getResources().getDimensionPixelSize(R.dimen.media_folder_list_item_external_height);
    }

    @Override
    public final int getItemCount() {
        // Example: 5 buckets with the external row give 6 rows, positions 0–4 for buckets and 5
        // for the external row.
        return items.size() + (showExternalRow ? 1 : 0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaFolderViewHolder holder = (MediaFolderViewHolder) viewHolder;
        // Only the last position is external, and only while showExternalRow is true; with it
        // false every position indexes items directly.
        if (position == getItemCount() - 1 && showExternalRow) {
            holder.bucket = null;
            holder.titleView.setText(R.string.gallery_open_from);
            holder.countView.setVisibility(View.GONE);
            holder.externalIcon.setVisibility(View.VISIBLE);
            holder.selectedCountView.setVisibility(View.GONE);
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.itemView.setMinimumHeight(externalItemHeight);
            holder.lastTakenLayout.setVisibility(View.GONE);
            holder.isExternal = true;
        } else {

            final MediaBucket bucket = this.items.get(position);
            holder.bucket = bucket;
            holder.titleView.setText(bucket.name);
            if (bucket.count > 0) {
                // DecimalFormat "#,###" groups thousands with the default locale's separator, e.g.
                // 12345 becomes "12,345"; a count of zero or less hides the view instead.
                holder.countView.setText(new DecimalFormat("#,###").format(bucket.count));
                holder.countView.setVisibility(View.VISIBLE);
            } else {
                holder.countView.setVisibility(View.GONE);
            }

            // Runs ItemSupplier off the main thread; then on the main thread
            // BucketSelectHandler.apply turns its value, which must be a BucketPair, into a media
            // fragment result for the MultiTypeCallback, while errors reach
            // ColorSelectListenerImpl.
            Single.fromCallable(new ItemSupplier(holder, 2, bucket))
                    .subscribeOn(Schedulers.from(MediaUtils.getOrCreate(holder.titleView.getContext(), AppSettingsStore.KEY)
                            .getExecutor()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new BucketSelectHandler(holder))
                    .subscribe(new MultiTypeCallback(17, holder), new ColorSelectListenerImpl(9, holder));

            holder.isExternal = false;
            holder.externalIcon.setVisibility(View.GONE);
            holder.topDivider.setVisibility(View.GONE);
            holder.itemView.setMinimumHeight(itemHeight);

            holder.lastTakenLayout.setVisibility(View.VISIBLE);
            holder.lastTakenCheckDimmed.setVisibility(View.GONE);
            holder.lastTakenCheck.setVisibility(View.GONE);
            // Built with the bucket id and a ThumbnailCallback that draws the bucket's newest item
            // into lastTakenImage.
            new BucketLastItemLoader(holder.titleView.getContext(), activity, this.pickerState, bucket.id,
                    new ThumbnailCallback(holder, holder.lastTakenImage,
                            this.pickerState, holder.titleView.getContext()));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because both row kinds share one layout; attachToRoot is false so
        // RecyclerView attaches the view itself.
        View contentView = this.inflater.inflate(R.layout.media_folder_item, parent, false);
        MediaFolderViewHolder viewHolder = new MediaFolderViewHolder(contentView);
        return viewHolder;
    }

    /**
     * Returns the first column of the first matching row as an int, or 0 when the cursor is null
     * or empty, the value itself is 0, or the query throws (logged). Callers therefore treat 0 as
     * not found. The cursor is closed on every path in finally.
     */
    public static int queryPrimaryId(final Context context, final Uri uri, String[] projection, String selection) {
        Logger2.debug("LMediaFolderAdapter","queryPrimaryId uri : " + uri.getPath());

        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(uri, projection, selection, null, null);
            int id;
            return (cursor != null && cursor.moveToFirst()
                    && (id = cursor.getInt(0)) != 0) ? id : 0;
        } catch (Exception e) {
            Logger2.error("LMediaFolderAdapter","queryPrimaryId error :" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    private BucketPair convertToFileColumn(Context context, MediaBucket bucket) {
        BucketPair bucketPair = null;
        Logger2.debug("LMediaFolderAdapter","convertToFileColumn MediaBucket : " + bucket.toString());
        // Images are searched first and videos only if no image row matches; the bucket id is
        // concatenated into the selection, e.g. "bucket_id=123".
        int id = queryPrimaryId(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.MediaColumns._ID}, MediaStore.Images.Media.BUCKET_ID + "=" + bucket.id);
        if (id == 0) {
            id = queryPrimaryId(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.MediaColumns._ID}, MediaStore.Video.Media.BUCKET_ID + "=" + bucket.id);
            if (id == 0) {
                throw new RuntimeException("Failed to query primary id. bucket : " + bucket.toString() + ", id : " + id);
            }
        }

        // From API 30, above Q, the resolved bucket keeps the original id and is only a fresh
        // MediaBucket with the same id, count and name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            bucketPair = new BucketPair(bucket, new MediaBucket(bucket.id, bucket.count, bucket.name));

        } else {
            // Up to Android 10 the bucket is identified by the parent of the file row.
            int newBucketId = -1;
            String[] projections = new String[] {MediaStore.Files.FileColumns.PARENT};
            Uri uri = MediaStore.Files.getContentUri("external");
            Cursor cursor = null;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // Looks up the parent of the file row found above; no row leaves newBucketId at
                // -1, which is then rejected.
                cursor = contentResolver.query(uri, projections, MediaStore.Files.FileColumns._ID + "=?", new String[] {String.valueOf(id)}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    newBucketId = cursor.getInt(0);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (newBucketId == -1) {
                throw new RuntimeException("Failed to query new bucket id");
            }


            // Example: bucket 123 whose first image row has _id 45 with parent 7 yields original
            // 123 and resolved 7, with count and name copied.
            bucketPair = new BucketPair(bucket, new MediaBucket(newBucketId, bucket.count, bucket.name));

        }

        return bucketPair;
    }

}
