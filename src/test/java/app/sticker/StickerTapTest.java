package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.aldatro.DetailPagerTest;
import app.aldatro.MediaDetailFragment;
import app.doodle.edit.DoodleTest;

import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;
import com.linecorp.lorlevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sticker.gallery.StickerAdapter;

/** The detail view's sticker button opens the sticker panel; a sticker tapped in its grid is laid on the photo as a sticker decoration. */
@RunWith(RobolectricTestRunner.class)
// The gallery stickers are drawn text: Robolectric's legacy graphics measure no text.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTapTest {
    /** Opens the sticker panel from the header of the detail view's photo. */
    public static StickerFragment openPanel(MediaDetailFragment detail) throws Exception {
        FragmentActivity picker = detail.requireActivity();
        picker.findViewById(R.id.media_editor_header).findViewById(R.id.media_editor_sticker).performClick();
        DoodleTest.idle(100);
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StickerFragment && fragment.isAdded()) {
                return (StickerFragment) fragment;
            }
        }
        throw new AssertionError("no sticker panel: " + picker.getSupportFragmentManager().getFragments());
    }

    /** The laid-out cell of the sticker at [position] on the panel's page [page], tapped. */
    public static Sticker tap(StickerFragment panel, int page, int position) {
        RecyclerView grid = panel.getView().findViewById(R.id.media_gallery_sticker_item_view_pager).findViewWithTag(page);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sticker_image_view).performClick();
        return ((StickerAdapter) grid.getAdapter()).stickers.get(position);
    }

    @Test
    public void aTappedStickerIsAddedToThePhoto() throws Exception {
        MediaDetailFragment detail = DetailPagerTest.openPhoto();
        StickerFragment panel = openPanel(detail);
        assertEquals(detail.currentItem.filePath, panel.mediaItem.filePath);
        // The date, time and location page's square time.
        Sticker time = tap(panel, 1, 2);

        StickerDecoration added = null;
        for (int i = 0; i < 250 && added == null; i++) {
            DoodleTest.idle(1);
            for (Object decoration : panel.editorController.decorationList.decorations) {
                if (decoration instanceof StickerDecoration) {
                    added = (StickerDecoration) decoration;
                }
            }
        }
        assertNotNull(added);
        assertEquals(time.stickerName, added.getSticker().stickerName);
        assertNotNull(added.drawable);
    }
}
