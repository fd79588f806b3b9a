/*
 * Lists the packages of viewModel.packageMap as rows, in the map's value order. Binding a row sets
 * three markers: selection, the package's enabled flag, and whether it has stickers. It then sets
 * a description and a click listener on the icon. Ids -1 and -2 show fixed drawables; any other id
 * subscribes to StickerRepository's icon stream, drawn by StickerImageLoader. The stream's
 * observer is kept on the holder so the next bind of that holder reaches it first.
 * setSelectedPackageIndex maps a position back to an id through key order, which matches the value
 * order rows use.
 */
package sticker.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.editor.DecorationCallback;
import app.location.picker.CallActionClickListener;
import app.media.MapperAdapter;
import app.aldatro.MediaUtils;
import app.plugin.StickerRepository;
import app.sticker.StickerSource;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.linecorp.lorlevik.R;

import layoutbinding.FrameThreeViewBinding;

import sticker.GlideStickerRequestHolder;
import sticker.model.LineStickerPackage;

import sticker.viewmodel.LineStickerViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public final class StickerPackageAdapter2 extends RecyclerView.Adapter {

    /** The companion the media's merged adapters (app.media.MapperAdapter, PredicateAdapter) read, which loads this class. */
    public static final class Companion {
        public static final int value = 0;
    }
    /**
     * Read only at bind time: LINE_STICKER gives icon loads IMMEDIATE priority, and any other
     * value or null gives HIGH.
     */
    public final LiveData<StickerSource> selectedStickerType;
    /**
     * When false, the image marker stays hidden on every row.
     */
    public final boolean showRecent;
    public final RequestManager requestManager;
    public final LineStickerViewModel viewModel;

    public final class PackageViewHolder extends RecyclerView.ViewHolder {
        public final FrameThreeViewBinding binding;
        public static final int VIEW_TYPE = 0;
        /** The icon stream of the package last bound here; disposed when the row is bound again. */
        public ir.b_2 subscription;
    

        public PackageViewHolder(FrameThreeViewBinding frameThreeViewBinding) {
            super(frameThreeViewBinding.root);
            this.binding = frameThreeViewBinding;
        }
    }

    /**
     * The view model, request manager and selected-type LiveData are null-checked; z is stored as
     * showRecent.
     */
    public StickerPackageAdapter2(LineStickerViewModel lineStickerViewModel, RequestManager requestManager2, boolean z, LiveData liveData) {
        Intrinsics.checkNotNullParameter(lineStickerViewModel, "viewModel");
        Intrinsics.checkNotNullParameter(requestManager2, "requestManager");
        Intrinsics.checkNotNullParameter(liveData, "selectedStickerTypeLiveData");
        this.viewModel = lineStickerViewModel;
        this.requestManager = requestManager2;
        this.showRecent = z;
        this.selectedStickerType = liveData;
    }

    @Override
    public int getItemCount() {
        Map<Long, LineStickerPackage> holders;
        Map<Long, LineStickerPackage> value = this.viewModel.packageMap.getValue();
        if (value == null || (holders = value) == null) {
            return 0;
        }
        return holders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
        // This runs before any early return, so the previous subscription is handled even when
        // this bind stops short.
        if (packageViewHolder.subscription != null) packageViewHolder.subscription.g();
        Map<Long, LineStickerPackage> value = this.viewModel.packageMap.getValue();
        Collection<LineStickerPackage> holders = null;
        if (value != null) holders = value.values();
        if (holders == null) {
            return;
        }
        // The position is resolved against the value collection, which iterates in the same order
        // as the keys that setSelectedPackageIndex indexes.
        LineStickerPackage orNull = (LineStickerPackage) ns.s_2.c1((Iterable) holders, position);
        if (orNull == null) {
            return;
        }
        StickerSource value2 = this.selectedStickerType.getValue();
        // Example: with LINE_STICKER selected the icon loads at IMMEDIATE; with LINE_MELDEREL or
        // no value it loads at HIGH.
        Priority priority = value2 == StickerSource.LINE_STICKER ? Priority.IMMEDIATE : Priority.HIGH;

        boolean contentVisible = false;
        Long value3 = this.viewModel.selectedPackageId.getValue();
        // Comparing Long with the package id unboxes it, so ids match by value. For example, a
        // selected id of 7 and packageId 7 make the content marker visible.
        if (value3 != null && value3 == orNull.packageId) contentVisible = true;

        ImageView imageView = packageViewHolder.binding.image;

        boolean imageVisible = false;
        // The image marker needs both showRecent and a non-empty stickerMap. For example,
        // showRecent true with an empty map keeps it hidden.
        if (this.showRecent) {
            Collection<GlideStickerRequestHolder> stickers = orNull.stickerMap.values();
            if (!(stickers == null || stickers.isEmpty())) {
                imageVisible = true;
            }
        }
        // Hidden markers still take up their space in
        // the layout.
        packageViewHolder.binding.content.setVisibility(contentVisible ? View.VISIBLE : View.INVISIBLE);
        packageViewHolder.binding.secondImage.setVisibility(orNull.enabled ? View.VISIBLE : View.INVISIBLE);
        imageView.setVisibility(imageVisible ? View.VISIBLE : View.INVISIBLE);

        // The choice rests on the adapter position, not the package id: row 0 gets the recent
        // description and every other row the category one.
        String context = packageViewHolder.getBindingAdapterPosition() == 0 ?
                packageViewHolder.itemView.getContext().getString(R.string.access_gallery_sticker_recent) :
                packageViewHolder.itemView.getContext().getString(R.string.access_gallery_sticker_category);

        int i2 = 2;
        ImageView imageView2 = packageViewHolder.binding.firstImage;
        imageView2.setContentDescription(context);
        // The listener receives this adapter and the bound package.
        imageView2.setOnClickListener(new CallActionClickListener(this, i2, orNull));
        if (requestManager == null) {
            return;
        }
        long selectedPackageId = orNull.packageId;
        // Ids -1 and -2 show built-in drawables and start no stream.
        if (selectedPackageId == -1L) {
            imageView2.setImageResource(R.drawable.sticker_ic_tab_recent);
            return;
        } else if (selectedPackageId == -2L) {
            imageView2.setImageResource(R.drawable.sticker_ic_tab_setting);
            return;
        }
        Context context2 = imageView2.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "imageView.context");
        // The repository is looked up on each bind from the icon view's context.
        StickerRepository stickerRepository = MediaUtils.getOrCreate(context2, StickerRepository.loader);

        Context context3 = imageView2.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "imageView.context");

        hr.e_2 observeStickerPack = stickerRepository.observeStickerPack(context3, selectedPackageId);
        // A null stream leaves the icon as it was and starts nothing.
        if (observeStickerPack == null) return;

        // Load in the background, deliver the result on the main thread
        hr.m_2 scheduler = xr.a_2.c;
        Objects.requireNonNull(scheduler, "scheduler is null");
        pr.e_2 subscribeOn = new pr.e_2(observeStickerPack, scheduler);

        hr.e_2 observeOn = new pr.d_2(subscribeOn, gr.b_2.a());

        // Each result is drawn into imageView2 at the priority chosen above. DecorationCallback
        // receives the do-nothing ErrorIgnoringAction.
        pr.b_2 observer = new pr.b_2(new MapperAdapter(8, new StickerImageLoader(requestManager, priority, imageView2)), new DecorationCallback(7, ErrorIgnoringAction.INSTANCE), mr.a_2.b);
        // Stored before subscribing so a later bind of this holder can reach it.
        packageViewHolder.subscription = observer;
        observeOn.a(observer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.line_sticker_package_list_item, viewGroup, false);
        int i2 = R.id.animated_sticker_image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.animated_sticker_image_view);
        if (imageView != null) {
            i2 = R.id.sticker_background_view;
            View viewByIdRecursive = ViewBindings.findChildViewById(inflate, R.id.sticker_background_view);
            if (viewByIdRecursive != null) {
                i2 = R.id.sticker_image_view;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.sticker_image_view);
                if (imageView2 != null) {
                    i2 = R.id.subscription_image_view;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.subscription_image_view);
                    if (imageView3 != null) {
                        FrameThreeViewBinding frameThreeViewBinding = new FrameThreeViewBinding((FrameLayout) inflate, imageView, viewByIdRecursive, imageView2, imageView3);
                        return new PackageViewHolder(frameThreeViewBinding);
                    }
                }
            }
        }

        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        throw nullPointerException;
    }

    /** Selects the package at index in the view model, whose selection the strip marks. */
    public final void setSelectedPackageIndex(int index) {
        Map<Long, LineStickerPackage> packages = this.viewModel.packageMap.getValue();
        // A missing map, a negative index or one at or past the size is ignored. For example,
        // index 3 with 3 packages does nothing.
        if (packages != null && index >= 0 && index < packages.size()) {
            // The key set is copied into a list only to index it, so the id comes from the same
            // iteration order the rows use.
            this.viewModel.setSelectedPackageId(new ArrayList<>(packages.keySet()).get(index));
        }
    }
}
