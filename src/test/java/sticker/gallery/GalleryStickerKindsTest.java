package sticker.gallery;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StickerFragment;
import app.sticker.StickerPanelTest;

import com.linecorp.lorlevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The panel's date, time and location stickers show in their grid as the images the sticker decoder draws. */
@RunWith(RobolectricTestRunner.class)
// The gallery stickers are drawn text: Robolectric's legacy graphics measure no text.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStickerKindsTest {
    @Test
    public void dateTimeAndLocationStickersAreDrawn() throws Exception {
        StickerFragment panel = StickerPanelTest.openPanel();
        ViewGroup pages = panel.getView().findViewById(R.id.media_gallery_sticker_item_view_pager);
        RecyclerView grid = pages.findViewWithTag(1);
        StickerAdapter adapter = (StickerAdapter) grid.getAdapter();
        // The date bubble, the square time and the location stamp of the catalogue.
        for (int position : new int[]{4, 2, 7}) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(grid, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            ImageView image = holder.itemView.findViewById(R.id.sticker_image_view);
            for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull(adapter.stickers.get(position).stickerName, image.getDrawable());
            assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() > 0);
        }
    }
}
