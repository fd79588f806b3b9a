/*
 * Bound function reference that passes a list to the receiver FileDownloadManager's startDownload
 * with false as the second argument; ListHandlerRefFunction is the same but passes true.
 */
package app.webview;

import app.download.ui.FileDownloadManager;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ListHandlerFunction extends FunctionReferenceImpl implements Function1 {
    public ListHandlerFunction(int i, Object owner, Class receiver, String name, String externalName, int i2) {
        super(i, owner, receiver, name, externalName, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "p0");
        FileDownloadManager fileDownloadManager = (FileDownloadManager) this.receiver;
        // getClass works as a null check on the receiver and throws NullPointerException before
        // startDownload if it is null.
        fileDownloadManager.getClass();
        fileDownloadManager.startDownload(list, false);
        return Unit.INSTANCE;
    }
}
