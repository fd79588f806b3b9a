/*
 * Binds one package's stickers to a grid page. It picks an emoji or normal row layout per item,
 * then sizes, spaces and pads the image and loads it through Glide. Size and margins follow three
 * cases with fixed precedence: recent mode first, then emoji, then normal sticker. Load priority
 * is NORMAL when this adapter's packageIndex equals the view model's selected package index, and
 * LOW otherwise. Clicks go to StickerClickListener, which reads showRecent and the view model from
 * this adapter at click time.
 */
package sticker.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.aldatro.MediaUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import layoutbinding.RelativeComposeImageBinding;
import layoutbinding.RelativeImageBinding;

import media.sticker.glide.StickerDrawableRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.linecorp.line.media.picker.fragment.sticker.model.EmojiSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;
import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.List;

import sticker.viewmodel.GalleryStickerViewModel;

public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder, so it must be non-null and must
     * not change without a notify call.
     */
    public List<? extends Sticker> stickers;
    /**
     * The pager position this adapter was created for, compared with selectedPackageIndex to
     * choose load priority.
     */
    public final int packageIndex;

    /**
     * When true, every item uses the recent size, top margin and padding rules, whatever its type.
     */
    public boolean showRecent;

    public final GalleryStickerViewModel viewModel;


    public StickerAdapter(ArrayList arrayList, GalleryStickerViewModel galleryStickerViewModel, int packageIndex) {
        Intrinsics.checkNotNullParameter(galleryStickerViewModel, "galleryStickerViewModel");
        this.stickers = arrayList;
        this.viewModel = galleryStickerViewModel;
        this.packageIndex = packageIndex;
        this.showRecent = false;
    }

    /**
     * `throw null` raises a NullPointerException, so only the three-argument constructor yields an
     * adapter.
     */
    public StickerAdapter() {
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        ViewBinding relativeComposeImageBinding;
        // The view type is the layout resource id returned by getItemViewType, so the id doubles
        // as the type key.
        if (viewType == R.layout.sticker_emoji_row) {
            LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
            int emojiLayout = R.layout.sticker_emoji_row;
            View inflate = from.inflate(emojiLayout, recyclerView, false);
            int imageViewId = R.id.sticker_image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.sticker_image_view);
            if (imageView != null) {
                return new StickerViewHolder(new RelativeImageBinding((RelativeLayout) inflate, imageView, 1));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(imageViewId)));
        }
        LayoutInflater from2 = LayoutInflater.from(recyclerView.getContext());
        int normalLayout = R.layout.sticker_normal_row;
        View inflate2 = from2.inflate(normalLayout, recyclerView, false);
        int normalImageViewId = R.id.sticker_image_view;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.sticker_image_view);
        if (imageView2 != null) {
            // Normal rows use a different binding class from emoji rows. Both fit the same holder
            // because its binding field is typed ViewBinding.
            relativeComposeImageBinding = new RelativeComposeImageBinding(0, imageView2, (RelativeLayout) inflate2);
            return new StickerViewHolder(relativeComposeImageBinding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(normalImageViewId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.stickers.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // Only EmojiSticker instances get the emoji row; every other Sticker subclass gets the
        // normal row.
        return (this.stickers.get(position) instanceof EmojiSticker ? R.layout.sticker_emoji_row : R.layout.sticker_normal_row);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof StickerViewHolder) {
            Integer selectedIndex = this.viewModel.selectedPackageIndex.getValue();
            Priority priority = Priority.LOW;
            // A null selection keeps LOW.
            if (selectedIndex != null && selectedIndex.intValue() == this.packageIndex) {
                priority = Priority.NORMAL;
            }
            Sticker sticker = this.stickers.get(position);
            Intrinsics.checkNotNullParameter(sticker, "sticker");
            ViewBinding viewBinding = ((StickerViewHolder) holder).binding;
            // The image is looked up again by id on the root, which works for both binding
            // classes; if it is absent, nothing is bound or loaded.
            ImageView imageView = (ImageView) viewBinding.getRoot().findViewById(R.id.sticker_image_view);
            if (imageView != null) {
                imageView.setOnClickListener(new StickerClickListener(this, sticker));
                boolean recent = this.showRecent;
                boolean isEmoji = sticker instanceof EmojiSticker;
                int sizeRes = R.dimen.gallery_sticker_size;
                // Recent mode wins over emoji, so a recent emoji uses
                // recent_gallery_sticker_emoji_size rather than gallery_emoji_size.
                if (recent) {
                    sizeRes = R.dimen.recent_gallery_sticker_emoji_size;
                } else if (isEmoji) {
                    sizeRes = R.dimen.gallery_emoji_size;
                }
                int dimensionPixelSize = imageView.getResources().getDimensionPixelSize(sizeRes);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                Intrinsics.checkNotNullExpressionValue(layoutParams, "stickerView.layoutParams");
                // The same pixel size goes to width and height, so every cell image is square.
                layoutParams.width = dimensionPixelSize;
                layoutParams.height = dimensionPixelSize;
                imageView.setLayoutParams(layoutParams);
                boolean marginRecent = this.showRecent;
                int marginTopRes = marginRecent ? R.dimen.recent_gallery_sticker_margin_top : isEmoji ? R.dimen.gallery_emoji_margin_top : R.dimen.gallery_sticker_margin_top;
                int marginTop = imageView.getResources().getDimensionPixelSize(marginTopRes);
                // Only a normal sticker outside recent mode uses gallery_sticker_margin_bottom;
                // recent items and emoji both use recent_sticker_emoji_margin_bottom.
                int marginBottomRes = (!marginRecent && !isEmoji) ? R.dimen.gallery_sticker_margin_bottom : R.dimen.recent_sticker_emoji_margin_bottom;
                int marginBottom = imageView.getResources().getDimensionPixelSize(marginBottomRes);
                ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
                // If the parent's layout params carry no margins, the size above still applies and
                // the margins are skipped.
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                if (marginLayoutParams != null) {
                    // Left and right margins are kept from the layout, and only top and bottom are
                    // replaced.
                    marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginTop, marginLayoutParams.rightMargin, marginBottom);
                    imageView.setLayoutParams(marginLayoutParams);
                }
                Sticker.ItemPadding itemPadding = sticker.padding;
                boolean paddingRecent = this.showRecent;
                // Padding is cleared first because holders are recycled. A normal sticker with
                // null padding then ends at zero instead of keeping the previous item's padding.
                imageView.setPadding(0, 0, 0, 0);
                Context context = imageView.getContext();
                if (!isEmoji) {
                    // Padding values are in dp and default to 0 when absent. With null padding the
                    // block below is skipped and the padding stays 0.
                    float left = (itemPadding != null ? itemPadding.left : 0.0f);
                    float top = (itemPadding != null ? itemPadding.top : 0.0f);
                    float right = (itemPadding != null ? itemPadding.right : 0.0f);
                    float bottom = 0.0f;
                    if (itemPadding != null) {
                        bottom = itemPadding.bottom;
                    }
                    if (itemPadding != null) {
                        Resources resources = imageView.getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "stickerView.resources");
                        // Recent stickers are drawn smaller, so their padding is scaled down accordingly.
                        float scale = 1.0f;
                        if (paddingRecent) {
                            float recentSize = resources.getDimensionPixelSize(R.dimen.recent_gallery_sticker_emoji_size);
                            float normalSize = resources.getDimensionPixelSize(R.dimen.gallery_sticker_size);
                            // Example: with a recent size of 48 px and a normal size of 96 px,
                            // scale is 0.5, so a left padding of 10 dp is applied as 5 dp.
                            scale = recentSize / normalSize;
                        }
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        // dpToPx maps zero or negative values to 0 px, so a side can never receive
                        // negative padding.
                        imageView.setPadding(StickerViewHolder.dpToPx(context, left * scale), StickerViewHolder.dpToPx(context, top * scale), StickerViewHolder.dpToPx(context, right * scale), StickerViewHolder.dpToPx(context, bottom * scale));
                    }
                } else {
                    // Emoji get 10 dp on all four sides in recent mode and no padding otherwise.
                    // The positive check always passes for this constant.
                    int emojiPadding = 0;
                    if (paddingRecent) {
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        float emojiPaddingDp = 0.0f + 10.0f;
                        if (emojiPaddingDp > 0.0f) {
                            emojiPadding = MediaUtils.dpToPx(context, emojiPaddingDp);
                        }
                    }
                    imageView.setPadding(emojiPadding, emojiPadding, emojiPadding, emojiPadding);
                }
                Long lastUsedTime = sticker.lastUsedTime;
                // A sticker with no last-used time, or one last used 60000 ms (one minute) or more
                // ago, is reset before its image is requested.
                if (lastUsedTime == null || System.currentTimeMillis() - lastUsedTime.longValue() >= 60000) {
                    sticker.reset();
                }
                Intrinsics.checkNotNullExpressionValue(imageView.getContext(), "imageView.context");
                // The request manager of the view's fragment or activity.
                RequestManager requestManager = Glide.with(imageView);
                StickerDrawableRequest stickerDrawableRequest = new StickerDrawableRequest(sticker, true);
                // DiskCacheStrategy.ALL keeps both the source data and the transformed result in
                // Glide's disk cache, and the load uses the priority computed above.
                requestManager.as(Drawable.class).load(stickerDrawableRequest).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).priority(priority)).into(imageView);
            }
        }
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds either a RelativeImageBinding (emoji row) or a RelativeComposeImageBinding (normal
         * row).
         */
        public final ViewBinding binding;

        public StickerViewHolder(ViewBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        /**
         * Converts only positive dp through MediaUtils; zero and negative input return 0 px
         * directly.
         */
        public static int dpToPx(Context context, float dp) {
            if (dp > 0.0f) {
                return MediaUtils.dpToPx(context, dp);
            }
            return 0;
        }
    }
}
