/*
 * Shows the loading bar for true and sets it to GONE for false. Nothing happens when the value is
 * null.
 */
package app.sticker;

import android.view.View;

import androidx.lifecycle.Observer;

import layoutbinding.ConstraintBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LineStickerListLoadingObserver<T> implements Observer {
    public final ConstraintBinding binding;

    public LineStickerListLoadingObserver(ConstraintBinding constraintBinding) {
        this.binding = constraintBinding;
    }

    @Override
    public final void onChanged(Object t) {
        if (t != null) {
            boolean visible = ((Boolean) t).booleanValue();
            View view = this.binding.loadingBar;
            // A null binding view makes this check throw with the given name.
            Intrinsics.checkNotNullExpressionValue(view, "mediaLineStickerPackageListLoadingProgress");
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
