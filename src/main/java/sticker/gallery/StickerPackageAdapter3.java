/*
 * Shows one row per sticker package from the view model's stickerPackageMap, taking the row for a
 * position from the map's values in their iteration order. Binding marks the row whose id and
 * version both match the view model's selection, shows the subscription icon for subscribed
 * packages, and sets the icon: bundled drawables for ids "-1" and "-2", otherwise an asynchronous
 * pack from StickerRepository handed to MelderelImageLoader. Each holder keeps its latest icon
 * subscription so the next bind can end it. setSelectedPackageIndex selects a package by the same
 * positional order.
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
import app.media.transcoding.DelegatingConsumer;
import app.aldatro.MediaUtils;
import app.plugin.StickerRepository;
import app.sticker.StickerSource;
import app.sticker.listener.StickerPackageClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import layoutbinding.FrameLinearBinding;
import ns.s_2;
import sticker.model.MelderelPackage;
import sticker.viewmodel.LineMelderelViewModel;

import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public final class StickerPackageAdapter3 extends RecyclerView.Adapter {

    /** The companion the media's merged adapters (app.media.MapperAdapter, PredicateAdapter) read, which loads this class. */
    public static final class Companion {
        public static final int value = 0;
    }

    /**
     * Supplies the package map and the selected id and version, and receives new selections from
     * setSelectedPackageIndex.
     */
    public final LineMelderelViewModel viewModel;

    public final com.bumptech.glide.RequestManager requestManager;

    /**
     * Read at each bind to choose the icon load priority.
     */
    public final LiveData<StickerSource> selectedStickerTypeLiveData;

    public final class StickerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holders of this view type get the recent-stickers content description, and all others
         * get the category one.
         */
        public static final int ITEM_TYPE = 0;

        public final FrameLinearBinding binding;

        /** The icon stream of the package last bound here; disposed when the row is bound again. */
        public ir.b_2 subscription;

        /**
         * The binding's root must be a FrameLayout, as onCreateViewHolder builds it.
         */
        public StickerViewHolder(FrameLinearBinding frameLinearBinding) {
            super((FrameLayout) frameLinearBinding.root);
            this.binding = frameLinearBinding;
        }
    }

    public StickerPackageAdapter3(LineMelderelViewModel lineMelderelViewModel, com.bumptech.glide.RequestManager glideRequestManager, LiveData<StickerSource> stickerTypeLiveData) {
        Intrinsics.checkNotNullParameter(lineMelderelViewModel, "viewModel");
        Intrinsics.checkNotNullParameter(glideRequestManager, "requestManager");
        Intrinsics.checkNotNullParameter(stickerTypeLiveData, "selectedStickerTypeLiveData");
        this.viewModel = lineMelderelViewModel;
        this.requestManager = glideRequestManager;
        this.selectedStickerTypeLiveData = stickerTypeLiveData;
    }

    @Override
    public final int getItemCount() {
        Map<String, MelderelPackage> packageMap = this.viewModel.stickerPackageMap.getValue();
        // A map not yet set counts as no rows.
        return packageMap != null ? packageMap.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MelderelPackage melderelPackage;
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        // Ending the previous stream first stops an icon still loading for the package this row
        // showed before from landing on the new one.
        if (holder.subscription != null) holder.subscription.g();
        // If there is no map, or no package for this position, the method returns without touching
        // the holder's views, so it keeps whatever it showed before.
        Map<String, MelderelPackage> packageMap = this.viewModel.stickerPackageMap.getValue();
        if (packageMap == null) {
            return;
        }
        Collection<MelderelPackage> values = packageMap.values();
        // c1 picks the value for position, and a null result ends the bind early, just as a
        // missing map does.
        if (values == null ||
        (melderelPackage = (MelderelPackage) s_2.c1((Iterable) values, position)) == null) return;

        // Icons load at IMMEDIATE priority only while the LINE melderel type is selected, and at
        // HIGH otherwise.
        com.bumptech.glide.Priority priority = this.selectedStickerTypeLiveData.getValue() == StickerSource.LINE_MELDEREL ?
                com.bumptech.glide.Priority.IMMEDIATE : com.bumptech.glide.Priority.HIGH;

        // Selection needs both id and version to match: with id "12" version 2 selected, a row for
        // "12" version 3 stays unmarked.
        boolean selected = false;
        Object selectedPackageId = this.viewModel.packageId.getValue();
        String packageId = melderelPackage.packageId;
        if (Intrinsics.areEqual(selectedPackageId, packageId) &&
            this.viewModel.packageVersion == melderelPackage.packageVersion) {
            selected = true;
        }
        FrameLinearBinding frameLinearBinding = holder.binding;
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is
        // selected.
        frameLinearBinding.content.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        ((ImageView) frameLinearBinding.second).setVisibility(!melderelPackage.subscribed ? View.INVISIBLE : View.VISIBLE);
        ((ImageView) frameLinearBinding.first).setContentDescription(holder.getItemViewType() == StickerViewHolder.ITEM_TYPE ? holder.itemView.getContext().getString(R.string.access_gallery_sticker_recent) : holder.itemView.getContext().getString(R.string.access_gallery_sticker_category));
        ((ImageView) frameLinearBinding.first).setOnClickListener(new StickerPackageClickListener(this, 1, melderelPackage));

        com.bumptech.glide.RequestManager requestManager = this.requestManager;
        // Without an id, the icon keeps whatever image the row had before.
        if (requestManager != null && packageId != null) {
            switch (packageId) {
                // The ids "-1" and "-2" are fixed tabs drawn from bundled drawables, with no
                // repository lookup and no subscription.
                case "-1":
                    ((ImageView) frameLinearBinding.first).setImageResource(R.drawable.sticker_ic_tab_recent);
                    break;
                case "-2":
                    ((ImageView) frameLinearBinding.first).setImageResource(R.drawable.sticker_ic_tab_setting);
                    break;
                default:
                    Context repositoryContext = ((ImageView) frameLinearBinding.first).getContext();
                    Intrinsics.checkNotNullExpressionValue(repositoryContext, "imageView.context");
                    StickerRepository stickerRepository = MediaUtils.getOrCreate(repositoryContext, StickerRepository.loader);
                    Context context = ((ImageView) frameLinearBinding.first).getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
                    // A null pack starts no load, so the icon keeps its previous image and
                    // subscription still holds the stream already ended above.
                    hr.e_2 stickerPack = stickerRepository.getStickerPack(context, packageId, melderelPackage.packageVersion);
                    if (stickerPack != null) {
                        // Load on a background scheduler, deliver the result on the main thread
                        hr.m_2 backgroundScheduler = xr.a_2.c;
                        Objects.requireNonNull(backgroundScheduler, "scheduler is null");
                        pr.e_2 subscribedPack = new pr.e_2<>(stickerPack, backgroundScheduler);
                        hr.m_2 mainScheduler = gr.b_2.a();
                        hr.e_2 observedPack = new pr.d_2<>(subscribedPack, mainScheduler);
                        // On success the pack goes to MelderelImageLoader with the chosen priority
                        // and this row's icon view. Failures go to MelderelErrorIgnoringAction,
                        // and completion uses mr.a_2.b.
                        MelderelImageLoader iconLoader = new MelderelImageLoader(requestManager, priority, (ImageView) frameLinearBinding.first);
                        DelegatingConsumer onSuccess = new DelegatingConsumer(3, iconLoader);
                        MelderelErrorIgnoringAction errorHandler = MelderelErrorIgnoringAction.INSTANCE;
                        DecorationCallback onError = new DecorationCallback(6, errorHandler);
                        mr.a_2.b_2 onComplete = mr.a_2.b;
                        pr.b_2 observer = new pr.b_2<>(onSuccess, onError, onComplete);
                        // Stored before subscribing, so even a result that arrives later belongs
                        // to a stream the next bind can end.
                        holder.subscription = observer;
                        observedPack.a(observer);
                    }
                    break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_melderel_package_list_item, parent, false);

        // sticker_tab_background_view
        int missingId = R.id.sticker_tab_background_view;
        // missingId tracks the last required child looked up, so the exception names the first of
        // the three that the layout lacks.
        View view = ViewBindings.findChildViewById(inflate, R.id.sticker_tab_background_view);
        if (view != null) {

            // melderel_image_view
            missingId = R.id.melderel_image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.melderel_image_view);
            if (imageView != null) {
                // subscription_image_view
                missingId = R.id.subscription_image_view;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.subscription_image_view);
                if (imageView2 != null) {
                    // All three children were found, and the binding wraps the root with the
                    // background, icon and subscription views in that order.
                    return new StickerViewHolder(new FrameLinearBinding((FrameLayout) inflate, view, imageView, imageView2, 0));
                }
            }
        }

        // Reached only when a required child is missing, since the row cannot be built without it.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /** Selects the package at index in the view model, whose selection the strip marks. */
    public final void setSelectedPackageIndex(int index) {
        Map<String, MelderelPackage> packages = this.viewModel.stickerPackageMap.getValue();
        // A negative index, an index past the end, or a missing map changes nothing.
        if (packages != null && index >= 0 && index < packages.size()) {
            // Copies the values so index follows the same order the rows are bound in, then passes
            // the version and id to the view model.
            MelderelPackage melderelPackage = new ArrayList<>(packages.values()).get(index);
            this.viewModel.setSelectedPackage(melderelPackage.packageVersion, melderelPackage.packageId);
        }
    }
}
