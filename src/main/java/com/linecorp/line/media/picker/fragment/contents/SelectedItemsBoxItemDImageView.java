package com.linecorp.line.media.picker.fragment.contents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.gallery.folder.RoundedClipPathFactory;

import ms.k_2;

public final class SelectedItemsBoxItemDImageView extends AppCompatImageView {
    public final k_2 clipPathHolder;

    public SelectedItemsBoxItemDImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.clipPathHolder = new k_2(new RoundedClipPathFactory(this));
    }

    private final Path getClipPath() {
        return (Path) this.clipPathHolder.getValue();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        // The clip must be set before the superclass draws. Clipping afterward would not affect
        // what was already drawn.
        canvas.clipPath(getClipPath());
        super.onDraw(canvas);
    }
}
