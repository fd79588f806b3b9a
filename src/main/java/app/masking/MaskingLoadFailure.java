/*
 * Handles a failed drawable load by logging the error as a warning, hiding the progress bar and
 * showing the decoration view. The screen thus leaves its loading state with no drawable set.
 */
package app.masking;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback for a failed drawable load. The argument must be a GlideException.
 */
public final class MaskingLoadFailure extends Lambda implements Function1 {

    public final ValraRelFragment fragment;

    public MaskingLoadFailure(ValraRelFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than a GlideException or null fails here with a ClassCastException.
        GlideException error = (GlideException) obj;

        ValraRelFragment fragment = this.fragment;
        Log.w("ValraRelFragment", "onLoadingDrawableResourceFailed: ", error);
        View progressBar = fragment.progressBar;
        // Both views must already be set on the fragment. An unset one throws
        // UninitializedPropertyAccessException, and the visibility changes stop there.
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        View decorationView = fragment.decorationView;
        if (decorationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decorationView");
            throw null;
        }
        decorationView.setVisibility(View.VISIBLE);

        return Unit.INSTANCE;
    }

}
