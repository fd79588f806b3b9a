/*
 * Inflates one image cell per MelderelItemRequest from a public list. On bind, it attaches a
 * StickerItemClickListener to the cell's image, built from this adapter and the request at that
 * position. Binding sets only the click listener; no image is loaded in this class.
 */
package sticker.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.listener.StickerItemClickListener;
import app.sticker.request.MelderelItemRequest;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.List;

import layoutbinding.RelativeComposeBinding;

import sticker.viewmodel.LineMelderelViewModel;

/**
 * Grid adapter for the sticons of one package. The list arrives from LineMelderelPagerAdapter in
 * melderelMap order.
 */
public final class MelderelAdapter extends RecyclerView.Adapter {
    /**
     * Not read anywhere inside this class.
     */
    public final LineMelderelViewModel viewModel;
    /**
     * Starts false and is not changed within this class.
     */
    public boolean selected;
    /**
     * getItemCount and onBindViewHolder read this field on every call, so swapping the list needs
     * a RecyclerView change notification to show.
     */
    public List<MelderelItemRequest> sticons;

    /**
     * Keeps the binding so onBindViewHolder can reach the image view stored as binding.content.
     */
    public final class MelderelViewHolder extends RecyclerView.ViewHolder {
        public final RelativeComposeBinding binding;
        /**
         * getItemViewType is not overridden, so every row has the default type 0 anyway.
         */
        public static final int VIEW_TYPE = 0;

        public MelderelViewHolder(RelativeComposeBinding relativeComposeBinding) {
            super((RelativeLayout) relativeComposeBinding.root);
            this.binding = relativeComposeBinding;
        }
    }



    /**
     * The list is kept as passed, not copied.
     */
    public MelderelAdapter(LineMelderelViewModel viewModel, ArrayList<MelderelItemRequest> sticons) {
        this.viewModel = viewModel;
        this.sticons = sticons;
        this.selected = false;
    }

    public int getItemCount() {
        return sticons.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MelderelViewHolder stickerTargetHolder = (MelderelViewHolder) holder;
        // When the lookup yields null, the cell's click listener is left as an earlier bind set
        // it.
        MelderelItemRequest orNull = ns.s_2.i1(position, sticons);
        if (orNull != null) {
            ((ImageView) stickerTargetHolder.binding.content).setOnClickListener(new StickerItemClickListener(this, 2, orNull));
        }
    }

    /**
     * Inflating fails at once with a NullPointerException naming melderel_image_view if the layout
     * lacks that child.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_melderel_item_list_item, parent, false);
        ImageView findViewByIdRecursive = (ImageView) ViewBindings.findChildViewById(inflate, R.id.melderel_image_view);
        if (findViewByIdRecursive != null) {
            // The binding pairs the inflated root RelativeLayout with its melderel_image_view
            // child.
            RelativeComposeBinding relativeComposeBinding = new RelativeComposeBinding(0, findViewByIdRecursive, (RelativeLayout) inflate);
            return new MelderelViewHolder(relativeComposeBinding);
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.melderel_image_view)));
        throw nullPointerException;
    }

}
