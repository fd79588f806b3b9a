/*
 * Inflation callback that fills the inflated view with Compose content. The content is a cancel
 * button whose click runs ClearUploadStateLambda for the fragment.
 */
package app.webview;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposeViewInflater extends Lambda implements Function1 {
    public final LorleVikWebAppFragment $fragment;

    public ComposeViewInflater(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(1);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The view must be non-null and a ComposeView, or the check or the cast throws.
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "inflatedView");
        ((ComposeView) view).setContent((kotlin.jvm.functions.Function2) new androidx.compose.runtime.internal.ComposableLambdaImpl(1727074767, true, new WebAppComposeContent(this.$fragment)));
        return Unit.INSTANCE;
    }
}
