/*
 * Maps the current row of a download query cursor to a DownloadError. A status of 8 gives SUCCESS;
 * any other status reads the reason column, logs both values as a warning, and classifies the
 * reason. Reason 1006 gives STORAGE_SPACE_ERROR, and 1002, 1004 or 1005 give NETWORK_ERROR. Any
 * other reason, and a missing status or reason column, gives OTHER_ERROR. It matches the onCursor
 * slot of QueryDownloadSuspendLambda, which moves the cursor to its first row before calling it.
 */
package app.download.ui;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

public final class DownloadStatusMapper extends Lambda implements Function1 {
    public static final DownloadStatusMapper INSTANCE = new DownloadStatusMapper(1);

    public DownloadStatusMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        DownloadError downloadError;
        int columnIndex = cursor.getColumnIndex("status");
        // getColumnIndex returns -1 for an absent column, so that case is classified without
        // reading.
        if (columnIndex < 0) {
            downloadError = DownloadError.OTHER_ERROR;
        } else {
            int status = cursor.getInt(columnIndex);
            if (status == 8) {
                downloadError = DownloadError.SUCCESS;
            } else {
                int columnIndex2 = cursor.getColumnIndex("reason");
                if (columnIndex2 < 0) {
                    downloadError = DownloadError.OTHER_ERROR;
                } else {
                    int reason = cursor.getInt(columnIndex2);
                    AppLog.INSTANCE.warn("LATAND-512 Download failed. Status=" + status + ", Reason=" + reason);
                    if (reason != 1006) {
                        if (reason == 1004 || reason == 1005 || reason == 1002) {
                            downloadError = DownloadError.NETWORK_ERROR;
                        } else {
                            downloadError = DownloadError.OTHER_ERROR;
                        }
                    } else {
                        downloadError = DownloadError.STORAGE_SPACE_ERROR;
                    }
                }
            }
        }
        return downloadError;
    }
}
