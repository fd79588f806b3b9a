/*
 * Pairs an image rect with a frame rect and derives a transform with one uniform scale and a
 * centre offset between them.
 */
package app.media.editor;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.linecorp.line.media.editor.transform.MinMax2DTransform;

public final class FitRectPair {
    @NonNull
    public final RectF imageRect;
    @NonNull
    public final RectF frameRect;

    public FitRectPair(@NonNull RectF imageRect, @NonNull RectF frameRect) {
        this.imageRect = imageRect;
        this.frameRect = frameRect;
    }

    @NonNull
    public final MinMax2DTransform fitTransform() {
        MinMax2DTransform minMax2DTransform = new MinMax2DTransform();
        float imageAspect = imageRect.height() / imageRect.width();
        float frameAspect = frameRect.height() / frameRect.width();
        float ratio;
        // The scale comes from the limiting side. For example, an image of 100 by 200 (aspect 2)
        // in a frame of 200 by 200 (aspect 1) takes widths, giving ratio 100 / 200 = 0.5.
        if (imageAspect > frameAspect) {
            ratio = imageRect.width() / frameRect.width();
// 이미지 비율이 더 긴 경우 가로를 기준으로 화면 사이즈 비율 계산
        } else {
            ratio = imageRect.height() / frameRect.height();
// 이미지 비율이 더 넓은 경우 세로를 기준으로 화면 사이즈 비율 계산
        }
        // The centre offset is scaled by ratio. For example, image centre (60, 40), frame centre
        // (50, 50) and ratio 0.5 give translateX 5 and translateY 5.
        float translateX = (imageRect.centerX() - frameRect.centerX()) * ratio;
        float translateY = -(imageRect.centerY() - frameRect.centerY()) * ratio;// y축 방향이 반대

        minMax2DTransform.setPosition(translateX, translateY);
        minMax2DTransform.setScale(ratio, ratio);
        return minMax2DTransform;
    }

    @NonNull
    @Override
    public final String toString() {
        return imageRect + " / " + frameRect;
    }
}
