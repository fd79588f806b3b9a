package sticker.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.aldatro.DetailPagerTest;
import app.aldatro.MediaDetailFragment;
import app.doodle.edit.DoodleTest;
import app.sticker.StickerFragment;
import app.sticker.StickerTapTest;

import com.linecorp.line.media.picker.fragment.sticker.model.DateBubbleSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;
import com.linecorp.lorlevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A sticker tapped in the gallery tab is kept as used: the tab, opened again, starts on its recent page, which lists it as its kind. */
@RunWith(RobolectricTestRunner.class)
// The gallery stickers are drawn text: Robolectric's legacy graphics measure no text.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStickerPagesTest {
    @Test
    public void theRecentPageListsATappedSticker() throws Exception {
        MediaDetailFragment detail = DetailPagerTest.openPhoto();
        StickerFragment panel = StickerTapTest.openPanel(detail);
        // The date bubble on the date, time and location page.
        Sticker tapped = StickerTapTest.tap(panel, 1, 4);
        DoodleTest.idle(50);
        panel.getView().findViewById(R.id.sticker_header_view).findViewById(R.id.done_button).performClick();
        DoodleTest.idle(20);

        panel = StickerTapTest.openPanel(detail);
        ViewPager pages = panel.getView().findViewById(R.id.media_gallery_sticker_item_view_pager);
        assertEquals(0, pages.getCurrentItem());
        RecyclerView grid = pages.findViewWithTag(0);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, ((ViewGroup) grid.getParent()).getChildAt(1).getVisibility());
        boolean listed = false;
        for (Sticker sticker : ((StickerAdapter) grid.getAdapter()).stickers) {
            listed |= sticker instanceof DateBubbleSticker && sticker.stickerId.equals(tapped.stickerId) && sticker.position == tapped.position;
        }
        assertTrue(listed);
    }
}
