/*
 * Shows a row of package icons, one per entry in packages, where each entry is a drawable resource
 * id. The item whose adapter position equals the view model's selectedPackageIndex shows its
 * background view. Position 0 is described as the recent package and every other position as a
 * category. Clicks go to a CallActionClickListener built with this adapter and the holder.
 * setSelectedPackageIndex forwards the new index to the view model.
 */
package sticker.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.location.picker.CallActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import layoutbinding.FrameViewBinding;

import com.linecorp.lorlevik.R;

import java.util.ArrayList;

import sticker.viewmodel.GalleryStickerViewModel;

public final class StickerPackageAdapter extends RecyclerView.Adapter {

    /**
     * Drawable resource ids in display order; an item's adapter position serves as its package
     * index.
     */
    public final ArrayList<Integer> packages;
    public final GalleryStickerViewModel viewModel;

    public StickerPackageAdapter(ArrayList<Integer> packageList, GalleryStickerViewModel viewModel) {
        Intrinsics.checkNotNullParameter(packageList, "packageList");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.packages = packageList;
        this.viewModel = viewModel;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.gallery_sticker_package_item, recyclerView, false);
        // missingId names the view to report, first the background and then the image, so the
        // error points at whichever lookup failed first.
        int missingId = R.id.sticker_background_view;
        View findViewByIdRecursive = ViewBindings.findChildViewById(inflate, R.id.sticker_background_view);
        if (findViewByIdRecursive != null) {
            missingId = R.id.sticker_image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.sticker_image_view);
            if (imageView != null) {
                return new PackageViewHolder(new FrameViewBinding((FrameLayout) inflate, findViewByIdRecursive, imageView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.packages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
        Object obj = this.packages.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "packageList[position]");
        int intValue = ((Number) obj).intValue();
        Integer selectedIndex = this.viewModel.selectedPackageIndex.getValue();
        // Selection is compared with the holder's binding position, not the position argument.
        // Visibility is set only here, so moving the selection needs a rebind of the old and new
        // items.
        int holderPosition = packageViewHolder.getBindingAdapterPosition();
        boolean isSelected = selectedIndex != null && selectedIndex.intValue() == holderPosition;
        FrameViewBinding frameViewBinding = packageViewHolder.binding;
        // Unlike GONE, unselected items keep the background's layout space,
        // so icons do not shift when selection moves.
        frameViewBinding.content.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        ImageView imageView = frameViewBinding.image;
        // The list value is used directly as a drawable resource id.
        imageView.setImageResource(intValue);
        // Only position 0 (DEFAULT_TAG) gets the recent description; every other position gets the
        // category description.
        imageView.setContentDescription(packageViewHolder.getBindingAdapterPosition() == PackageViewHolder.DEFAULT_TAG ? imageView.getContext().getString(R.string.access_gallery_sticker_recent) : imageView.getContext().getString(R.string.access_gallery_sticker_category));
        imageView.setOnClickListener(new CallActionClickListener(this, 1, packageViewHolder));
    }

    public final class PackageViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TAG = 0;

        public final FrameViewBinding binding;

        public PackageViewHolder(FrameViewBinding frameViewBinding) {
            super(frameViewBinding.root);
            this.binding = frameViewBinding;
        }
    }

    /** Selects the package at index in the view model, whose selection the strip marks. */
    public final void setSelectedPackageIndex(int index) {
        this.viewModel.updateSelectedPackageIndex(index);
    }
}
