package app.sticker;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Hides the `ProgressBar` when the callback is invoked */
public final class ProgressBarHider extends Lambda implements Function1 {
    public final StickerFragment fragment;

    public ProgressBarHider(StickerFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        // The cast runs first, so a non-GlideException value throws ClassCastException. Every accepted
        // value hides the bar, whatever it reports.
        com.bumptech.glide.load.engine.GlideException loadError = (com.bumptech.glide.load.engine.GlideException) result;
      
        /* Hide `ProgressBar` */
        View progressBar = this.fragment.progressBar;
        // The field is set late. Invoking before it is assigned throws
        // UninitializedPropertyAccessException.
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        // With GONE the bar also gives up its layout space.
        progressBar.setVisibility(View.GONE);
        
        return Unit.INSTANCE;
    }
}
