package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;
import com.linecorp.lorlevik.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sticker.gallery.StickerAdapter;
import sticker.viewmodel.GalleryStickerViewModel;

/** A sticker tapped in the panel is laid on the photo as a sticker decoration and kept as recently used. */
@RunWith(RobolectricTestRunner.class)
// The gallery stickers are drawn text: Robolectric's legacy graphics measure no text.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTapTest {
    @Test
    public void aTappedStickerIsAddedToThePhotoAndKeptAsRecent() throws Exception {
        StickerFragment panel = StickerPanelTest.openPanel();
        ViewGroup pages = panel.getView().findViewById(R.id.media_gallery_sticker_item_view_pager);
        // The date, time and location page.
        RecyclerView grid = pages.findViewWithTag(1);
        StickerAdapter adapter = (StickerAdapter) grid.getAdapter();
        Sticker time = adapter.stickers.get(2);
        GalleryStickerViewModel gallery = new ViewModelProvider(panel).get(GalleryStickerViewModel.class);
        int recent = recentCount(gallery);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(grid, adapter.getItemViewType(2));
        adapter.onBindViewHolder(holder, 2);
        holder.itemView.findViewById(R.id.sticker_image_view).performClick();

        StickerDecoration added = null;
        for (int i = 0; i < 250 && added == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            for (Object decoration : panel.editorController.decorationList.decorations) {
                if (decoration instanceof StickerDecoration) {
                    added = (StickerDecoration) decoration;
                }
            }
        }
        assertNotNull(added);
        assertEquals(time.stickerName, added.getSticker().stickerName);
        assertNotNull(added.drawable);
        assertEquals(recent + 1, recentCount(gallery));
    }

    private static int recentCount(GalleryStickerViewModel gallery) throws InterruptedException {
        return (Integer) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> gallery.getTalteTraStore().count((kotlin.coroutines.Continuation) cont));
    }
}
