/*
 * Ties an ImageView to its styled attributes: b applies the drawable and the attributes at indices
 * 2 and 3 when the view is inflated. a passes the current drawable to z_2.a, then with the r0_2 in
 * b and the view's drawable state to h_2.e. Callers set b before calling a.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class k_2 {
    public final ImageView a;
    public r0_2 b;
    public int c;

    public k_2(ImageView imageView) {
        this.c = 0;
        this.a = imageView;
    }

    public final void b(AttributeSet attributeSet, int i) {
        int resourceId;
        ImageView imageView = this.a;
        Context context = imageView.getContext();
        int[] attrs = styles.StyleableAttrs.IMAGE_VIEW;
        t0_2 styled = t0_2.e(context, attributeSet, attrs, i);
        TypedArray typedArray = styled.b;
        views.ViewAttributes.saveAttributeData(imageView, imageView.getContext(), attrs, attributeSet, typedArray, i);
        try {
            Drawable drawable = imageView.getDrawable();
            // The resource at index 1 is loaded only when the view has no drawable yet, so a
            // drawable set earlier is kept.
            if (drawable == null && (resourceId = typedArray.getResourceId(1, -1)) != -1 && (drawable = drawables.DrawableLoader.load(imageView.getContext(), resourceId)) != null) {
                imageView.setImageDrawable(drawable);
            }
            if (drawable != null) {
                z_2.a(drawable);
            }
            if (typedArray.hasValue(2)) {
                androidx.core.widget.e_2.c(imageView, styled.a(2));
            }
            if (typedArray.hasValue(3)) {
                androidx.core.widget.e_2.d(imageView, z_2.c(typedArray.getInt(3, -1), null));
            }
        } finally {
            // The styled attributes are released in finally, even if applying an attribute throws.
            styled.f();
        }
    }

    public final void a() {
        ImageView imageView = this.a;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            z_2.a(drawable);
        }
        // h_2.e runs only when both a drawable and b are present.
        if (drawable == null || this.b == null) {
            return;
        }
        h_2.e(drawable, this.b, imageView.getDrawableState());
    }
}
