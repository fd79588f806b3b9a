/*
 * Composable body that shows a cancel button. Its click runs ClearUploadStateLambda, which marks
 * the upload canceled by the user and cancels its jobs.
 */
package app.webview;

import androidx.compose.runtime.Composer;

import app.download.ui.DownloadCancelButtonKt;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WebAppComposeContent extends Lambda implements Function2 {
    public final LorleVikWebAppFragment $fragment;

    public WebAppComposeContent(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(2);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipped only when the changed value masked with 11 equals 2 and the composer allows
        // skipping; otherwise the button is emitted.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            DownloadCancelButtonKt.DownloadCancelButton(null, new ClearUploadStateLambda(this.$fragment), composer, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
