/*
 * Composable body that shows a cancel button whose action calls cancelAllDownloads on the
 * FileDownloadManager the fragment returns during that composition.
 */
package app.webview;

import androidx.compose.runtime.Composer;

import app.download.ui.DownloadCancelButtonKt;
import app.download.ui.FileDownloadManager;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WebAppCancelContentTwo extends Lambda implements Function2 {
    public final LorleVikWebAppFragment $fragment;

    public WebAppCancelContentTwo(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(2);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the masked changed value is 2 and skipping is allowed, the button is not emitted
        // again; for example 2 & 11 = 2 skips, while 0 & 11 = 0 does not.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LorleVikWebAppFragment.Companion companion = LorleVikWebAppFragment.Companion;
            // Read on each composition that is not skipped, so the button binds whichever manager
            // the fragment returns at that moment.
            FileDownloadManager fileHandler = this.$fragment.getFileDownloadManager();
            DownloadCancelButtonKt.DownloadCancelButton(null, new CancelFunctionRef(0, fileHandler, FileDownloadManager.class, "cancelAllDownloads", "cancelAllDownloads()V", 0), composer, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
