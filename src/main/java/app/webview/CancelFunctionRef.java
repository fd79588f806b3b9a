package app.webview;

import app.download.ui.FileDownloadManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to FileDownloadManager.cancelAllDownloads. The receiver is fixed when the reference is
 * built.
 */
public final class CancelFunctionRef extends FunctionReferenceImpl implements Function0 {
    public CancelFunctionRef(int i, Object owner, Class receiver, String name, String externalName, int i2) {
        super(i, owner, receiver, name, externalName, i2);
    }

    @Override
    public final Object invoke() {
        ((FileDownloadManager) this.receiver).cancelAllDownloads();
        return Unit.INSTANCE;
    }
}
