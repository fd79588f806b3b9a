/*
 * Dispatches clicks by type. Type 0 selects a StickerItem in a TortaRenBaseViewModel, and any
 * other value marks a MelderelPackage as the selected package in the adapter's view model. owner
 * and argument must match the chosen type, or the casts in onClick throw ClassCastException.
 */
package app.sticker.listener;

import android.view.View;

import tortaren.TortaRenBaseViewModel;

import kotlin.jvm.internal.Intrinsics;
import sticker.model.MelderelPackage;

import sticker.gallery.StickerPackageAdapter3;

import stickers.StickerItem;

public final class StickerPackageClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object argument;

    public StickerPackageClickListener(Object owner, int type, Object argument) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (type) {
            case 0:
                TortaRenBaseViewModel viewModel = (TortaRenBaseViewModel) owner;
                StickerItem item = (StickerItem) argument;
                // Both captured values must be non-null; otherwise the check throws before any
                // selection happens.
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                Intrinsics.checkNotNullParameter(item, "$item");
                viewModel.selectSticker(item);
                return;
            default:
                StickerPackageAdapter3 stickerPackageAdapter = (StickerPackageAdapter3) owner;
                MelderelPackage melderelPackage = (MelderelPackage) argument;
                int itemType = StickerPackageAdapter3.StickerViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(stickerPackageAdapter, "this$0");
                Intrinsics.checkNotNullParameter(melderelPackage, "$melderelPackage");
                long packageVersion = melderelPackage.packageVersion;
                String packageId = melderelPackage.packageId;
                // Only the package's version and id reach the view model, not the package object
                // itself.
                stickerPackageAdapter.viewModel.setSelectedPackage(packageVersion, packageId);
                return;
        }
    }
}
