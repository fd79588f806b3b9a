/*
 * Click handler for one gallery sticker cell. It posts a StickerClickEvent, holding the sticker
 * and the adapter's current showRecent flag, to the view model's packageList LiveData. Because
 * postValue is used, the value reaches observers later on the main thread, and if several posts
 * happen before then, only the last one is delivered.
 */
package sticker.gallery;

import android.view.View;

import app.sticker.request.StickerClickEvent;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;

import sticker.viewmodel.GalleryStickerViewModel;

public final class StickerClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final Sticker sticker;
    public StickerClickListener(StickerAdapter adapter, Sticker sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }
    @Override
    public final void onClick(View view) {
        StickerAdapter stickerAdapter = adapter;
        Intrinsics.checkNotNullParameter(stickerAdapter, "this$0");
        Sticker sticker = this.sticker;
        Intrinsics.checkNotNullParameter(sticker, "$sticker");
        // Read at click time, so a mode change after binding is reflected in the event.
        boolean showRecent = stickerAdapter.showRecent;
        GalleryStickerViewModel viewModel = stickerAdapter.viewModel;
        StickerClickEvent stickerClickEvent = new StickerClickEvent(sticker, showRecent);
        viewModel.packageList.postValue(stickerClickEvent);
    }

}
