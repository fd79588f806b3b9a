/*
 * Returns a new Path on every call of b. The path is a clockwise rounded rectangle covering the
 * view's current width and height, with corners of the size MediaUtils.dpToPx gives for 2.
 */
package app.gallery.folder;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.linecorp.line.media.picker.fragment.contents.SelectedItemsBoxItemDImageView;
import app.aldatro.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

/** Builds the rounded path used to clip a selected item thumbnail. */
public final class RoundedClipPathFactory extends bt.o_2 implements at.a_2 {
    public final SelectedItemsBoxItemDImageView view;

    public RoundedClipPathFactory(SelectedItemsBoxItemDImageView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object b() {
        View view2 = view;
        Context context = view2.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "this.context");
        float radius = MediaUtils.dpToPx(context, 2.0f);
        // The bounds come from the view's size at call time, so a call before layout yields a
        // zero-size rectangle.
        RectF rectF = new RectF(0.0f, 0.0f, view2.getWidth(), view2.getHeight());
        Path clipPath = new Path();
        clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        return clipPath;
    }
}
