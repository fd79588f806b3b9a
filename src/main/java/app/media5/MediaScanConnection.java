package app.media5;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

/**
 * Asks the media scanner to scan one file once connected, and counts the latch down when the scan
 * has finished.
 */
public final class MediaScanConnection implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
    private final String path;
    private final String mimeType;
    private final CountDownLatch latch;

    public MediaScanConnection(Context context, String path, String mimeType, CountDownLatch latch) {
        this.path = path;
        this.mimeType = mimeType;
        this.latch = latch;
        this.connection = new MediaScannerConnection(context, this);
    }

    @Override
    public void onMediaScannerConnected() {
        this.connection.scanFile(this.path, this.mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.connection.disconnect();
        this.latch.countDown();
    }
}
