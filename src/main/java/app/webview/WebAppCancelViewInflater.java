/*
 * Inflation callback that fills a ComposeView with the download progress content built by
 * WebAppCancelContent for the fragment.
 */
package app.webview;

import android.view.View;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebAppCancelViewInflater extends Lambda<Unit> implements Function1<View, Unit> {
    public final LorleVikWebAppFragment $fragment;

    public WebAppCancelViewInflater(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(1);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Unit invoke(View view) {
        // The view must be non-null and a ComposeView; otherwise this check or the cast that
        // follows throws.
        Intrinsics.checkNotNullParameter(view, "inflatedView");
        ((ComposeView) view).setContent((Function2) new ComposableLambdaImpl(-534944200, true, new WebAppCancelContent(this.$fragment)));
        return Unit.INSTANCE;
    }
}
