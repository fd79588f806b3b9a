package sticker.gallery;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.aldatro.DetailPagerTest;
import app.doodle.edit.DoodleTest;
import app.sticker.StickerFragment;
import app.sticker.StickerTapTest;

import com.linecorp.lorlevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The panel's date, time and location stickers show in their laid-out grid as the images the sticker decoder draws. */
@RunWith(RobolectricTestRunner.class)
// The gallery stickers are drawn text: Robolectric's legacy graphics measure no text.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStickerKindsTest {
    @Test
    public void dateTimeAndLocationStickersAreDrawn() throws Exception {
        StickerFragment panel = StickerTapTest.openPanel(DetailPagerTest.openPhoto());
        RecyclerView grid = panel.getView().findViewById(R.id.media_gallery_sticker_item_view_pager).findViewWithTag(1);
        // The date bubble, the square time and the location stamp of the catalogue.
        for (int position : new int[]{4, 2, 7}) {
            ImageView image = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sticker_image_view);
            for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
                DoodleTest.idle(1);
            }
            assertNotNull(((StickerAdapter) grid.getAdapter()).stickers.get(position).stickerName, image.getDrawable());
            assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() > 0);
        }
    }
}
