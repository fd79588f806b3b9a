/*
 * Turns an image-loading target's callbacks into a single continuation result. A loaded bitmap, a
 * bitmap drawn from the error drawable, or null is handed to the stored continuation through one
 * shared resume step.
 */
package com.linecorp.lorlevik.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapTarget extends o4.c_2<Bitmap> {

    private final bn.k_2<Bitmap> continuation;

    public BitmapTarget(bn.k_2<? super Bitmap> continuation) {
        super();
        Intrinsics.checkNotNullParameter(continuation, "continuation");
        this.continuation = (bn.k_2<Bitmap>)continuation;
    }

    /**
     * Placeholder changes are ignored, so the continuation keeps waiting for a success or an error
     * callback.
     */
    public void m(Drawable placeholder) {
    }

    /**
     * The transition is ignored and the loaded bitmap is delivered as it is.
     */
    public void b(Bitmap resource, p4.b_2<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        resume(resource);
    }

    /**
     * A null error drawable resumes the continuation with null.
     */
    public void j(Drawable errorDrawable) {
        if (errorDrawable != null) {
            Bitmap errorBitmap = p1.a_2.b(errorDrawable, 0, 0, null, 7, null);
            resume(errorBitmap);
        } else {
            resume(null);
        }
    }

    // Resumes the continuation only while it is still active.
    private final void resume(Bitmap bitmap) {
        // When this check on the continuation returns false, the bitmap is dropped and nothing is
        // resumed.
        if (!this.continuation.a()) {
            return;
        }
        jm.d_2 cont = this.continuation;
        fm.q_2.a_2 resultCompanion = fm.q_2.g0;
        // The bitmap is wrapped as a result value before it is passed to the continuation.
        cont.g(fm.q_2.b(bitmap));
    }

}
