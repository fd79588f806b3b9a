/*
 * Inflation callback that sets a ComposeView's content to a cancel button wired to
 * cancelAllDownloads on the fragment's FileDownloadManager.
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

public final class WebAppBindingLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public final LorleVikWebAppFragment $fragment;

    public WebAppBindingLambda(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(1);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Unit invoke(View view) {
        // The view must be non-null and a ComposeView; otherwise this check or the cast that
        // follows throws.
        Intrinsics.checkNotNullParameter(view, "inflatedView");
        ((ComposeView) view).setContent((Function2) new ComposableLambdaImpl(1707909432, true, new WebAppCancelContentTwo(this.$fragment)));
        return Unit.INSTANCE;
    }
}
