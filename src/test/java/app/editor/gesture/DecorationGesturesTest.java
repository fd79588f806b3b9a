package app.editor.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.aldatro.DetailPagerTest;
import app.aldatro.MediaDetailFragment;
import app.doodle.edit.DoodleTest;
import app.media.editor.EditorController;
import app.story.edit.EffectTextEditorView;
import app.story.edit.TextOnPhotoTest;

import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.lorlevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Text on the photo in the detail view is moved, pinched larger and turned, then dragged to the trash off the photo. */
@RunWith(RobolectricTestRunner.class)
public class DecorationGesturesTest {
    static EditorController findEditor(View view) {
        if (view instanceof DecorationView && view.getTag(R.id.decoration_view_controller) instanceof EditorController) {
            return (EditorController) view.getTag(R.id.decoration_view_controller);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditorController found = findEditor(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static MotionEvent event(long down, long time, int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, time, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The text on the photo: the editor takes the item's list again after each gesture. */
    static TextDecoration text(EditorController editor) {
        return (TextDecoration) editor.decorationList.get(editor.decorationList.size() - 1);
    }

    /** The text's centre on the view: the transform's origin is the view's centre, y up. */
    static float[] centre(EditorController editor) {
        MergeMinMax2DTransform t = text(editor).transform;
        return new float[] {editor.decorationView.getWidth() / 2f + t.getX(), editor.decorationView.getHeight() / 2f - t.getY()};
    }

    /** A second finger at (x1, y1) goes down beside the first on the text and moves to (x2, y2). */
    static void pinch(View view, float[] first, float x1, float y1, float x2, float y2) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, first));
        view.dispatchTouchEvent(event(down, down + 20, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), first, new float[] {x1, y1}));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(event(down, down + 20 + 15 * i, MotionEvent.ACTION_MOVE, first,
                    new float[] {x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10}));
        }
        view.dispatchTouchEvent(event(down, down + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), first, new float[] {x2, y2}));
        view.dispatchTouchEvent(event(down, down + 220, MotionEvent.ACTION_UP, first));
        DoodleTest.idle(3);
    }

    /** Drags from (x0, y0) to (x1, y1); gives the trash's visibility before the finger lifts. */
    static int trashWhileDragging(View view, View trash, float x0, float y0, float x1, float y1) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        int visibility = trash.getVisibility();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, x1, y1, 0));
        DoodleTest.idle(5);
        return visibility;
    }

    @Test
    public void textIsMovedPinchedAndDraggedToTheTrash() throws Exception {
        MediaDetailFragment detail = DetailPagerTest.openPhoto();
        EffectTextEditorView typing = TextOnPhotoTest.openText(detail).textOverlayDialog.editor;
        typing.editText.setText("Hello");
        typing.baseView.findViewById(R.id.text_dialog_done).performClick();
        DoodleTest.idle(20);
        EditorController editor = findEditor(detail.getView());
        DecorationView view = editor.decorationView;
        DoodleTest.giveSurface(view);
        View trash = detail.requireView().findViewById(R.id.media_decoration_trash_view);

        // Moved right and down, on the photo: no trash shows.
        float[] at = centre(editor);
        assertEquals(View.GONE, trashWhileDragging(view, trash, at[0], at[1], at[0] + 60, at[1] + 40));
        assertTrue(text(editor).transform.getX() > 20);
        assertTrue(text(editor).transform.getY() < -20);

        // Pinched larger and turned.
        float scale = text(editor).transform.getScaleX();
        at = centre(editor);
        pinch(view, at, at[0], at[1] - 200, at[0] + 110, at[1] - 230);
        assertTrue(text(editor).transform.getScaleX() > scale);
        assertTrue(Math.abs(text(editor).transform.getRotationRadian()) > 0.1f);

        // Dragged below the photo, where the trash shows, and dropped there.
        at = centre(editor);
        assertEquals(View.VISIBLE, trashWhileDragging(view, trash, at[0], at[1], at[0], view.getHeight() - 20));
        assertEquals(View.GONE, trash.getVisibility());
        assertEquals(1, editor.decorationList.size());
        // The picked item keeps only the photo.
        assertEquals(1, detail.currentItem.decorationList.size());
    }

    @Test
    public void thePhotoIsStartedThenInitializedOnTheRenderer() throws Exception {
        MediaDetailFragment detail = DetailPagerTest.openPhoto();
        EditorController editor = findEditor(detail.getView());
        // The decoration events logged, as with debugging on in the settings.
        editor.enableDebug();
        DoodleTest.giveSurface(editor.decorationView);
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EditorController")) {
            if (item.type == Log.DEBUG) {
                // The event's name, without the photo it is for (the only decoration).
                events.add(item.msg.substring(0, item.msg.indexOf(':')));
            }
        }
        assertEquals(List.of("started", "initialized", "completed"), events);
    }
}
