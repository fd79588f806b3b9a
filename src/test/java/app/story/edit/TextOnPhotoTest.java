/*
 * Drives the photo detail view's text editor under Robolectric. openText clicks the header's text
 * control, then repeatedly idles and scans the activity's fragments until a TextOverlayFragment
 * with a view and a dialog editor turns up. The first test types text, steps the effect, picks a
 * colour and taps done, then reads the item's newest decoration. The second test sends back to the
 * field and checks that nothing was applied.
 */
package app.story.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import app.aldatro.DetailPagerTest;
import app.aldatro.MediaDetailFragment;
import app.doodle.edit.DoodleTest;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.camera.controller.function.story.view.EffectType;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail view's text button opens the text editor; text typed there lands on the photo with its effect and colour. */
@RunWith(RobolectricTestRunner.class)
public class TextOnPhotoTest {
    /** Opens the text editor on the photo of the detail view, with its dialog. */
    public static TextOverlayFragment openText(MediaDetailFragment detail) throws Exception {
        detail.getHeaderView().imageHeader.textContainer.performClick();
        TextOverlayFragment text = null;
        // Gives up after 100 single idles. It stops early only once both the fragment and its
        // dialog's editor exist, because the editor can appear later than the fragment.
        for (int i = 0; i < 100 && (text == null || text.textOverlayDialog.editor == null); i++) {
            DoodleTest.idle(1);
            for (Fragment fragment : detail.requireActivity().getSupportFragmentManager().getFragments()) {
                // A fragment that is added but has no view yet is skipped. If several match, the
                // last one in the manager's list is kept.
                if (fragment instanceof TextOverlayFragment && fragment.getView() != null) {
                    text = (TextOverlayFragment) fragment;
                }
            }
        }
        // On failure the message lists the fragments that were present, which shows what opened
        // instead.
        assertNotNull(detail.requireActivity().getSupportFragmentManager().getFragments().toString(), text);
        // Runs a further DoodleTest.idle(10) before handing the editor to the caller.
        DoodleTest.idle(10);
        return text;
    }

    @Test
    public void typedTextLandsOnThePhotoWithItsEffectAndColour() throws Exception {
        TextOverlayFragment text = openText(DetailPagerTest.openPhoto());
        EffectTextEditorView editor = text.textOverlayDialog.editor;
        editor.editText.setText("Hello");
        // From REGULAR the effect button steps to HIGHLIGHT.
        editor.effectButton.performClick();
        // Index 3 is picked in the adapter, and the next line reads the colour from the same
        // index, so the expectation follows the palette rather than a fixed value.
        editor.colorAdapter.selectItem(3);
        int colour = editor.colorAdapter.colors[3];
        DoodleTest.idle(2);
        editor.baseView.findViewById(com.linecorp.lorlevik.R.id.text_dialog_done).performClick();
        DoodleTest.idle(20);

        DecorationList applied = text.getMediaItem().decorationList;
        // The decoration added by done is taken as the last entry, so any earlier decorations on
        // the item are ignored.
        TextDecoration decoration = (TextDecoration) applied.get(applied.size() - 1);
        assertEquals("Hello", decoration.getTextContent().toString());
        assertEquals(EffectType.HIGHLIGHT, decoration.getEffectType());
        // The cast holds only because the effect is HIGHLIGHT. The colour resource for that effect
        // carries the chosen colour as effectColor.
        EffectColorResource.EditorType.Highlight preset = (EffectColorResource.EditorType.Highlight) decoration.colorResource;
        assertEquals(colour, preset.effectColor);
    }

    @Test
    public void backInTheTextFieldCancelsTheEdit() throws Exception {
        TextOverlayFragment text = openText(DetailPagerTest.openPhoto());
        // Text is typed first, so the check below shows that back discards typed text rather than
        // an empty edit.
        text.textOverlayDialog.editor.editText.setText("Hello");
        // Back reaches the focused field before the keyboard takes it.
        text.textOverlayDialog.editor.editText.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        DoodleTest.idle(20);

        // The dialog is gone and no text was laid on the photo.
        assertNull(text.textOverlayDialog.getDialog());
        DecorationList applied = text.getMediaItem().decorationList;
        // A null decoration list counts as zero, because an item that was never decorated may have
        // no list at all.
        assertEquals(0, applied == null ? 0 : applied.size());
    }
}
