/*
 * Drives the masking editor through its own views under Robolectric, polling wherever work is
 * asynchronous. It waits through up to 100 calls of idle(1) for the editor fragment to have a
 * view, and again for its base decoration to appear. The texture view's listener is then called by
 * hand before any stroke is drawn. The undo and redo stacks of that one base decoration are read
 * between header taps. After done, the same stroke list is read back from the detail page's
 * current item.
 */
package app.masking;

import static app.doodle.edit.DoodleTest.idle;
import static app.doodle.edit.DoodleTest.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.aldatro.DetailPagerTest;
import app.aldatro.MediaDetailFragment;
import app.mediaedit.DetailController;

import com.linecorp.line.media.editor.decoration.EffectType2;
import com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect;
import com.linecorp.line.media.picker.MediaPickerActivity;

import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mosaic and a blur dragged over the photo in the masking editor are undone and redone, and reach the picked item on done. */
@RunWith(RobolectricTestRunner.class)
public class MaskingTest {
    @Test
    public void mosaicAndBlurAreUndoneRedoneAndReachTheItem() throws Exception {
        MediaDetailFragment detail = DetailPagerTest.openPhoto();
        detail.getHeaderView().imageHeader.valraRelContainer.performClick();
        // Stays null until a ValraRelFragment whose view has been created turns up; every fragment
        // is scanned in each round, so the last match wins.
        ValraRelFragment masking = null;
        for (int i = 0; i < 100 && masking == null; i++) {
            idle(1);
            for (Fragment fragment : detail.requireActivity().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ValraRelFragment && fragment.getView() != null) {
                    masking = (ValraRelFragment) fragment;
                }
            }
        }
        // Fails here if 100 rounds pass without such a fragment.
        assertNotNull(masking);
        // No assertion follows this wait, so a base decoration that never appears surfaces only
        // when its stacks are read below.
        for (int i = 0; i < 100 && masking.editorController.decorationList.baseDecoration == null; i++) {
            idle(1);
        }
        // The device hands the texture view its surface.
        TextureView texture = masking.decorationView.getTextureView();
        // A SurfaceTexture on texture name 0, passed with the view's own size: first as a size
        // change, then as available.
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.getSurfaceTextureListener().onSurfaceTextureSizeChanged(surface, texture.getWidth(), texture.getHeight());
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
        idle(20);
        // Both strokes are placed relative to the centre; for a view 400 by 800, the first runs
        // from (160, 370) to (240, 430).
        float cx = masking.decorationView.getWidth() / 2f;
        float cy = masking.decorationView.getHeight() / 2f;
        stroke(masking.decorationView, cx - 40, cy - 30, cx + 40, cy + 30);
        // Blur is chosen in the bottom bar, then dragged over another part.
        masking.mediaValraRelBottomView.blurButton.performClick();
        idle(2);
        // This stroke starts 40 px below the centre, past the first stroke's lower end at +30, so
        // the two areas do not overlap vertically.
        stroke(masking.decorationView, cx - 40, cy + 40, cx + 10, cy + 60);
        ValraRelDecoration base = masking.editorController.decorationList.baseDecoration;
        // One entry per stroke: the mosaic drawn first and the blur.
        assertEquals(2, base.undoStack.size());
        masking.mediaValraRelHeaderView.undoButton.performClick();
        // Undo moves the top entry from undoStack onto redoStack, leaving 1 and 1.
        assertEquals(1, base.undoStack.size());
        assertEquals(1, base.redoStack.size());
        masking.mediaValraRelHeaderView.redoButton.performClick();
        // Redo moves it back, emptying redoStack and restoring both strokes for done.
        assertEquals(0, base.redoStack.size());
        masking.mediaValraRelHeaderView.doneButton.performClick();
        // Done finishes asynchronously, so the looper is idled before the editor's removal is
        // checked.
        idle(30);
        // Done closes the masking editor; the picked item carries the mosaic and the blur.
        assertNull(((DetailController<?>) ((MediaPickerActivity) detail.requireActivity()).getPresenter().viewController).valraRelFragment);
        // The item's list keeps stroke order: index 0 holds the effect in use before blur was
        // chosen, index 1 the blur.
        List<EffectedMaskingRect> applied = detail.currentItem.decorationList.getBaseDecoration().undoStack;
        assertEquals(2, applied.size());
        assertEquals(EffectType2.MOSAIC, applied.get(0).effectType);
        assertEquals(EffectType2.BLUR, applied.get(1).effectType);
    }
}
