package app.sticker;

import android.view.View;

import androidx.lifecycle.Observer;

import layoutbinding.ConstraintBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LineMelderelDownloadVisibilityObserver<T> implements Observer {
    public final ConstraintBinding binding;

    public LineMelderelDownloadVisibilityObserver(ConstraintBinding constraintBinding) {
        this.binding = constraintBinding;
    }

    @Override
    public final void onChanged(Object t) {
        // true shows the melderel download layout and false makes it GONE. A null value leaves it as
        // it was.
        if (t != null) {
            boolean visible = ((Boolean) t).booleanValue();
            View view = this.binding.footerRow;
            Intrinsics.checkNotNullExpressionValue(view, "mediaLineMelderelDownloadLayout");
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
