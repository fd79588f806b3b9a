/*
 * Image view that clips all its drawing to a path from RoundedClipPathFactory, built lazily on the
 * first draw and reused afterwards.
 */
package com.linecorp.line.media.picker.fragment.contents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.gallery.folder.RoundedClipPathFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SelectedItemsBoxItemDImageView extends AppCompatImageView {
    public final Lazy clipPathHolder;

    public SelectedItemsBoxItemDImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.clipPathHolder = LazyKt.lazy(new RoundedClipPathFactory(this));
    }

    private final Path getClipPath() {
        return (Path) this.clipPathHolder.getValue();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        // The clip must come before super.onDraw so the image itself is drawn inside the path.
        canvas.clipPath(getClipPath());
        super.onDraw(canvas);
    }
}
