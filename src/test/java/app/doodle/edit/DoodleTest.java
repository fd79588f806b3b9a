/*
 * Robolectric tests of the doodle editor reached from the photo detail view. openDoodle builds on
 * DetailPagerTest.openPhoto, clicks the header's doodle control, polls the fragment manager until
 * a DoodleEditFragment has a view, waits for the photo's base decoration, then hands the
 * decoration view a surface through giveSurface. Strokes are synthetic one-finger touch sequences
 * from stroke, and idle moves the main looper's clock on between steps; DecorationGesturesTest
 * reuses idle and giveSurface.
 */
package app.doodle.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import app.brush.BrushType;

import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration;
import com.linecorp.line.media.editor.decoration.doodle.figure.Doodle;
import com.linecorp.line.media.editor.decoration.doodle.figure.Figure;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail view's doodle button opens the doodle editor; strokes drawn on the photo, one undone, reach the picked item on done, with their pen, shape and colour. */
@RunWith(RobolectricTestRunner.class)
public class DoodleTest {
    /**
     * Each round moves the main looper's clock 20 ms forward, running whatever falls due, then
     * sleeps 10 ms so work posted from other threads can arrive before the next round; idle(20)
     * covers 400 ms of looper time.
     */
    public static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Opens the doodle editor on a photo from the detail view and gives its decoration view a surface. */
    public static DoodleEditFragment openDoodle() throws Exception {
        MediaDetailFragment detail = DetailPagerTest.openPhoto();
        // The click should lead to a DoodleEditFragment being added, so the loop below polls for
        // it instead of expecting it at once.
        detail.getHeaderView().imageHeader.doodleContainer.performClick();
        DoodleEditFragment doodle = null;
        // Up to 100 rounds of idle(1); the inner scan keeps the last matching fragment that has a
        // view, and the assert below fails the test if none ever appears.
        for (int i = 0; i < 100 && doodle == null; i++) {
            idle(1);
            for (Fragment fragment : detail.requireActivity().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DoodleEditFragment && fragment.getView() != null) {
                    doodle = (DoodleEditFragment) fragment;
                }
            }
        }
        assertNotNull(doodle);
        // The base decoration is null until the photo has loaded; the tests count on the photo
        // being entry 0 of this list, and this loop gives up silently after 100 rounds.
        for (int i = 0; i < 100 && doodle.editorController.decorationList.baseDecoration == null; i++) {
            idle(1);
        }
        giveSurface(doodle.decorationView);
        return doodle;
    }

    /** The device hands the decoration view's texture its surface; the EGL stand-in learns the size from the resize. */
    public static void giveSurface(DecorationView view) throws InterruptedException {
        TextureView texture = view.getTextureView();
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.getSurfaceTextureListener().onSurfaceTextureSizeChanged(surface, texture.getWidth(), texture.getHeight());
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
        // Twenty rounds let the view finish setting up on the new surface before the caller draws
        // or gestures.
        idle(20);
    }

    /** One finger drawn across the view, as the touch screen reports it. */
    public static void stroke(View view, float x0, float y0, float x1, float y1) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // The path is split into four equal steps 50 ms apart: from (100, 200) to (220, 240) the
        // moves land at (130, 210), (160, 220), (190, 230) and (220, 240) at +50 to +200 ms, then
        // the finger lifts at +250 ms; every event shares one down time, so the view sees a single
        // gesture.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, x1, y1, 0));
        // A few rounds let the view commit the stroke as a decoration before the next stroke
        // starts or the list is checked.
        idle(5);
    }

    @Test
    public void neonStrokesInAColourOneUndoneReachTheItemOnDone() throws Exception {
        DoodleEditFragment doodle = openDoodle();
        // Neon pen first, then the palette opened so entry 4 can be picked; the colour is read
        // back from the palette, so the assert does not hang on the palette's contents.
        doodle.bottomView.neonIcon.performClick();
        doodle.bottomView.paletteIcon.performClick();
        doodle.bottomView.colorSelectView.selectItem(4);
        int colour = doodle.bottomView.colorSelectView.colors[4];
        float x = doodle.decorationView.getWidth() / 2f;
        float y = doodle.decorationView.getHeight() / 2f;
        // Two strokes across the view's centre, each 120 px wide; the second runs 40 px higher, so
        // they stay separate strokes.
        stroke(doodle.decorationView, x - 60, y, x + 60, y + 20);
        stroke(doodle.decorationView, x - 60, y - 40, x + 60, y - 40);
        // Three entries: the photo at index 0 and one decoration for each stroke.
        assertEquals(3, doodle.editorController.decorationList.size());
        // Undo drops the last stroke before done applies the list to the picked item, so the item
        // ends with the photo and the first stroke, which is why index 1 is that stroke.
        doodle.headerView.undoButton.performClick();
        doodle.headerView.doneButton.performClick();
        idle(20);

        DecorationList applied = doodle.mediaItem.decorationList;
        assertEquals(2, applied.size());
        DoodleDecoration stroke = (DoodleDecoration) applied.get(1);
        assertEquals(BrushType.NEON, stroke.brush.getType());
        assertEquals(colour, stroke.brush.getColor());
        assertTrue(stroke.shape instanceof Doodle);
    }

    @Test
    public void aShapeStartsOnTheDragWithTheBasicPen() throws Exception {
        DoodleEditFragment doodle = openDoodle();
        // Neon is chosen before the rectangle; the brush assert below shows that picking a shape
        // puts the basic pen in place of neon.
        doodle.bottomView.neonIcon.performClick();
        doodle.bottomView.rectangleIcon.performClick();
        float x = doodle.decorationView.getWidth() / 2f;
        float y = doodle.decorationView.getHeight() / 2f;
        stroke(doodle.decorationView, x - 50, y - 30, x + 50, y + 30);

        // Index 1 is the first decoration after the photo; no done click is made, so this reads
        // the editor's own list, not the item's.
        DoodleDecoration rectangle = (DoodleDecoration) doodle.editorController.decorationList.get(1);
        assertTrue(rectangle.shape instanceof Figure.Rectangle);
        assertEquals(BrushType.BASIC, rectangle.brush.getType());
    }
}
