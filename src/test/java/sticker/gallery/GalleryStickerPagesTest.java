package sticker.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;
import app.plugin.MediaPickerHost;
import app.sticker.StickerPackageList;
import app.sticker.TcpConnector;
import app.sticker.request.StickerClickEvent;

import com.linecorp.line.media.picker.fragment.sticker.model.FontSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;
import com.linecorp.lorlevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sticker.viewmodel.GalleryStickerViewModel;
import sticker.viewmodel.StickerTabState;

/** The drawer's gallery sticker tab: its pages from the catalogue, and a tapped sticker handed to the view model. */
@RunWith(RobolectricTestRunner.class)
public class GalleryStickerPagesTest {
    @Test
    public void pagesShowTheCatalogueAndATappedStickerReachesTheViewModel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StickerPackageList catalogue = new TcpConnector(activity, false).galleryStickers;
        GalleryStickerViewModel viewModel = new ViewModelProvider(activity).get(GalleryStickerViewModel.class);
        StickerTabState tabs = new StickerTabState(
                (AppSettingsStore) MediaUtils.getOrCreate(activity, AppSettingsStore.KEY),
                (MediaPickerHost) MediaUtils.getOrCreate(activity, MediaPickerHost.KEY));
        StickerPagerAdapter pager = new StickerPagerAdapter(catalogue, activity, viewModel, tabs);
        assertEquals(3, pager.getCount());

        // The date, time and location page: its grid lists the catalogue's stickers.
        RecyclerView grid = (RecyclerView) pager.instantiateItem(new FrameLayout(activity), 1);
        StickerAdapter adapter = (StickerAdapter) grid.getAdapter();
        assertSame(catalogue.totalStickers.get(1), adapter.stickers);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(grid, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.sticker_image_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        StickerClickEvent picked = viewModel.packageList.getValue();
        assertSame(adapter.stickers.get(0), picked.sticker);
        assertFalse(picked.isTalteTra);

        // Where the host can't show the app's font, the stickers drawn in it are left out.
        for (Sticker sticker : new TcpConnector(activity, true).galleryStickers.totalStickers.get(1)) {
            assertFalse(sticker instanceof FontSticker);
        }
    }
}
