package media.picker.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.d1_2;

/**
 * Touch handling of the eyedropper's image (MediaColorPickerView): one finger reports where it
 * touches and where it lifts, two fingers zoom the image. The image matrix is the one the view had
 * when laid out (initialMatrix) followed by the zoom (currentMatrix).
 */
public final class ImageViewTouchHelper {

    public interface TouchListener {
        void onColorPicked(float x, float y);

        void onLayoutReady();

        void onMatrixChanged(Matrix matrix);

        void onTouchCancelled();

        void onTouchDown(float x, float y);

        void onTouchReleased();
    }

    public final ImageView imageView;
    public final TouchListener listener;
    public final Matrix currentMatrix = new Matrix();
    public Matrix initialMatrix;
    private final ScaleGestureDetector scaleDetector;
    private boolean scaling;

    public ImageViewTouchHelper(ImageView imageView, TouchListener listener) {
        this.imageView = imageView;
        this.listener = listener;
        this.scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                currentMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        imageView.setClickable(true);
        imageView.setOnTouchListener((view, event) -> onTouch(event));
        imageView.post(this::onLayout);
    }

    private void onLayout() {
        initialMatrix = new Matrix(imageView.getImageMatrix());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        applyMatrix();
        listener.onLayoutReady();
    }

    private void applyMatrix() {
        Matrix matrix = initialMatrix != null ? new Matrix(initialMatrix) : new Matrix();
        matrix.postConcat(currentMatrix);
        imageView.setImageMatrix(matrix);
        listener.onMatrixChanged(matrix);
    }

    private boolean onTouch(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scaling = false;
                listener.onTouchDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns the touch into a zoom: the colour spot goes away.
                scaling = true;
                listener.onTouchCancelled();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaling) {
                    listener.onTouchDown(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!scaling) {
                    listener.onColorPicked(event.getX(), event.getY());
                }
                listener.onTouchReleased();
                break;
            case MotionEvent.ACTION_CANCEL:
                listener.onTouchCancelled();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The colour of the image's pixel under the view point (x, y), or null where no bitmap is shown
     * or the point is off the image.
     */
    public final Integer getColorAt(float x, float y) {
        Bitmap bitmap = d1_2.p(imageView.getDrawable());
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!imageView.getImageMatrix().invert(inverse)) {
            return null;
        }
        float[] point = {x - imageView.getPaddingLeft(), y - imageView.getPaddingTop()};
        inverse.mapPoints(point);
        int px = (int) point[0];
        int py = (int) point[1];
        if (px < 0 || py < 0 || px >= bitmap.getWidth() || py >= bitmap.getHeight()) {
            return null;
        }
        return bitmap.getPixel(px, py);
    }
}
