/*
 * Composable body that shows the download progress dialog for the fragment. Its cancel action
 * calls cancelAllDownloads on the fragment's FileDownloadManager.
 */
package app.webview;

import androidx.compose.runtime.Composer;

import app.download.ui.DownloadManagerViewModel;
import app.download.ui.DownloadProgressDialog;
import app.download.ui.FileDownloadManager;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WebAppCancelContent extends Lambda implements Function2 {
    public final LorleVikWebAppFragment $fragment;

    public WebAppCancelContent(LorleVikWebAppFragment lorleVikWebAppFragment) {
        super(2);
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the changed value masked with 11 equals 2 and the composer allows
        // skipping. A value of 2 gives 2 & 11 = 2 and the previous output is kept, while 3 gives 3
        // and the dialog is emitted again.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LorleVikWebAppFragment lorleVikWebAppFragment = this.$fragment;
            // The cancel reference binds the file handler read during this composition. The view
            // model is the fragment's downloadManagerViewModel.
            DownloadProgressDialog.ShowDownloadProgress(null, lorleVikWebAppFragment.getDownloadManagerViewModel(), new CancelFunction(0, lorleVikWebAppFragment.getFileDownloadManager(), FileDownloadManager.class, "cancelAllDownloads", "cancelAllDownloads()V", 0), composer, 64, 1);
        }
        return Unit.INSTANCE;
    }
}
