/*
 * Binds a flat list of sticker item requests to grid cells, loading each image through the
 * supplied Glide RequestManager. Load priority depends on two things: whether the item's package
 * matches the view model's selected package id, and whether this adapter was built for the
 * LINE_STICKER source. Clicks go to a StickerItemClickListener built from this adapter and the
 * item. The public stickers list is read on every count and bind, so after it is replaced
 * RecyclerView needs a notify call to refresh.
 */
package sticker.gallery;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StickerSource;

import app.sticker.listener.StickerItemClickListener;

import app.sticker.request.StickerItemRequest;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import layoutbinding.RelativeImageBinding;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.List;

import sticker.viewmodel.LineStickerViewModel;

public final class LineStickerAdapter extends RecyclerView.Adapter {
    public final StickerSource stickerType;
    public final RequestManager requestManager;
    /**
     * Read by getItemCount without a null check, so it must be non-null before the RecyclerView
     * first asks for the count; the constructor stores it unchecked.
     */
    public List<StickerItemRequest> stickers;
    public boolean showRecent;

    public final LineStickerViewModel viewModel;

    public LineStickerAdapter(LineStickerViewModel lineStickerViewModel, RequestManager requestManager, ArrayList stickers, StickerSource stickerSource) {
        Intrinsics.checkNotNullParameter(lineStickerViewModel, "viewModel");
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        this.viewModel = lineStickerViewModel;
        this.requestManager = requestManager;
        this.stickers = stickers;
        this.stickerType = stickerSource;
        this.showRecent = false;
    }

    /**
     * `throw null` raises a NullPointerException, so only the four-argument constructor yields a
     * usable adapter.
     */
    public LineStickerAdapter() {
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // The view is inflated unattached (false) because RecyclerView adds item views to itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.line_sticker_item_list_item, recyclerView, false);
        int imageViewId = R.id.sticker_image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.sticker_image_view);
        if (imageView != null) {
            return new LineStickerViewHolder(new RelativeImageBinding((RelativeLayout) inflate, imageView, 0));
        }
        // A layout without sticker_image_view fails here, when the holder is created, with the
        // resource name in the message, rather than later during binding.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(imageViewId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.stickers.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LineStickerViewHolder lineStickerViewHolder = (LineStickerViewHolder) holder;
        StickerItemRequest stickerItemRequest = ns.s_2.i1(position, this.stickers);
        // A null item returns early, so a recycled holder keeps the previous item's image and
        // click listener.
        if (stickerItemRequest == null) {
            return;
        }
        boolean isLineSticker = this.stickerType == StickerSource.LINE_STICKER;
        // Before any package is selected the value is null, and then no item counts as selected.
        Long selectedPackageId = this.viewModel.selectedPackageId.getValue();
        boolean isSelected = selectedPackageId != null && stickerItemRequest.packageId == selectedPackageId.longValue();
        RelativeImageBinding relativeImageBinding = lineStickerViewHolder.binding;
        relativeImageBinding.image.setOnClickListener(new StickerItemClickListener(this, 1, stickerItemRequest));
        ImageView imageView = relativeImageBinding.image;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.stickerImageView");
        RequestManager requestManager = this.requestManager;
        if (requestManager != null) {
            // Priority trace: a LINE_STICKER adapter with the item in the selected package gets
            // HIGH, a selected item under any other source gets NORMAL, and an item outside the
            // selected package gets LOW. For example, with package 7 selected, an item of package
            // 7 gets HIGH in a LINE_STICKER adapter and NORMAL otherwise.
            requestManager.as(Drawable.class).load((Object) stickerItemRequest.glideStickerRequestHolder).apply(new RequestOptions().priority(isLineSticker && isSelected ? Priority.HIGH : isSelected ? Priority.NORMAL : Priority.LOW)).into(imageView);
        }
        Unit unit = Unit.INSTANCE;
    }

    public final class LineStickerViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TAG = 0;

        public final RelativeImageBinding binding;

        public LineStickerViewHolder(RelativeImageBinding relativeImageBinding) {
            super(relativeImageBinding.root);
            this.binding = relativeImageBinding;
        }
    }
}
