package sticker.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.sticker.StickerFragment;
import app.sticker.StickerPanelTest;
import app.taltetra.dao.TalteTraDao;

import com.linecorp.line.media.picker.fragment.sticker.database.TalteTraDatabase;
import com.linecorp.line.media.picker.fragment.sticker.model.DateBubbleSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.EmojiSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;
import com.linecorp.lorlevik.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import sticker.TalteTraEntry;

/** With stickers used before, the gallery sticker tab opens on its recent page, which lists each stored sticker as its kind. */
@RunWith(RobolectricTestRunner.class)
// The gallery stickers are drawn text: Robolectric's legacy graphics measure no text.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStickerPagesTest {
    @Test
    public void theRecentPageListsTheStoredStickers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TalteTraDao recent = TalteTraDatabase.getInstance(app, GlobalScope.INSTANCE).galleryStickerDao();
        // Kept as SaveGalleryTalteTraTask keeps a tapped sticker: the date bubble sticker, and an emoji.
        for (TalteTraEntry entry : new TalteTraEntry[]{new TalteTraEntry("d_date_bubble", "3", "d_date_bubble", "1", "", 4),
                new TalteTraEntry("smile\uD83D\uDE00", "9", "smile", "2", "\uD83D\uDE00", 0)}) {
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> recent.process(entry, cont));
        }

        StickerFragment panel = StickerPanelTest.openPanel();
        ViewPager pages = panel.getView().findViewById(R.id.media_gallery_sticker_item_view_pager);
        assertEquals(0, pages.getCurrentItem());
        RecyclerView grid = pages.findViewWithTag(0);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, ((ViewGroup) grid.getParent()).getChildAt(1).getVisibility());
        boolean date = false;
        boolean emoji = false;
        for (Sticker sticker : ((StickerAdapter) grid.getAdapter()).stickers) {
            date |= sticker instanceof DateBubbleSticker && sticker.stickerId.equals("3") && sticker.position == 4;
            emoji |= sticker instanceof EmojiSticker && ((EmojiSticker) sticker).unicode.equals("\uD83D\uDE00");
        }
        assertTrue(date);
        assertTrue(emoji);
    }
}
