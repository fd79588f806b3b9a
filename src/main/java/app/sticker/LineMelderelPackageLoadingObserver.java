/*
 * Shows the footer bar while true arrives and sets it to GONE on false, so it takes no space. A
 * null value leaves it as it was.
 */
package app.sticker;

import android.view.View;

import androidx.lifecycle.Observer;

import layoutbinding.ConstraintBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LineMelderelPackageLoadingObserver<T> implements Observer {
    public final ConstraintBinding binding;

    public LineMelderelPackageLoadingObserver(ConstraintBinding constraintBinding) {
        this.binding = constraintBinding;
    }

    @Override
    public final void onChanged(Object t) {
        if (t != null) {
            boolean visible = ((Boolean) t).booleanValue();
            View view = this.binding.footerBar;
            // The intrinsic check throws if the binding's view is null, reporting the given name.
            Intrinsics.checkNotNullExpressionValue(view, "mediaLineMelderelPackageListLoadingProgress");
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
