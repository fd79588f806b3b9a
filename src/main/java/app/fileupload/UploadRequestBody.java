/*
 * OkHttp request body that streams a file from a content Uri in chunks and, in picker mode,
 * publishes upload progress. Length and media type are fixed at construction. writeTo opens the
 * Uri through the context's ContentResolver and flushes each chunk to the sink. Progress events
 * carry uniqueId and sendId so that listeners can match them to a request.
 */
package app.fileupload;

import android.net.Uri;

import kotlin.io.CloseableKt;

import app.filepicker.UploadEvent;
import app.filepicker.UploadEventSender;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class UploadRequestBody extends RequestBody {
    public final long contentLength;
    public final MediaType contentType;
    /**
     * Supplies the ContentResolver that writeTo uses to open the Uri.
     */
    public final LorleVikFileUploader context;
    public final UploadMode listener;
    public final String sendId;
    public final String uniqueId;
    public final Uri uri;

    public UploadRequestBody(long contentLength, MediaType contentType, LorleVikFileUploader context, Uri uri, UploadMode uploadMode, String uniqueId, String sendId) {
        this.contentLength = contentLength;
        this.contentType = contentType;
        this.context = context;
        this.uri = uri;
        this.listener = uploadMode;
        this.uniqueId = uniqueId;
        this.sendId = sendId;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        try {
            InputStream openInputStream = this.context.getContentResolver().openInputStream(this.uri);
            if (openInputStream == null) {
                return;
            }
            Source source = Okio.source(openInputStream);
            try {
                UploadMode mode = this.listener;
                String uniqueId = this.uniqueId;
                String sendId = this.sendId;
                long written = 0;
                float lastReportedProgress = 0.0f;
                while (true) {
                    // Reads at most 8192 bytes straight into the sink's buffer; -1 marks the end
                    // of the stream.
                    long read = source.read(sink.getBuffer(), 8192);
                    if (read == -1) {
                        break;
                    }
                    // Flushing after each chunk pushes the bytes onward, so the buffer holds about
                    // one chunk at a time.
                    sink.flush();
                    written += read;
                    // With contentLength 100000 and full 8192-byte reads: 8192 gives 0.082 and is
                    // not reported; 16384 gives 0.164 and is reported; 24576 gives 0.246 and is
                    // skipped; 32768 gives 0.328 and is reported; 100000 gives 1.0 and is reported
                    // by the equality test.
                    float progress = ((float) written) / ((float) this.contentLength);
                    // Progress is only reported once it advanced by more than 10% or the upload is complete.
                    if (written == this.contentLength || progress - lastReportedProgress > 0.1f) {
                        // In DragAndDrop mode the same bytes are written, but no progress events
                        // are emitted.
                        if (mode instanceof UploadMode.Picker) {
                            UploadEventSender publisher = ((UploadMode.Picker) mode).publisher;
                            Intrinsics.checkNotNullParameter(uniqueId, "callbackId");
                            Intrinsics.checkNotNullParameter(sendId, "sendId");
                            UploadEvent.Uploading event = new UploadEvent.Uploading(uniqueId, sendId, progress);
                            publisher.channel.tryEmit(event);
                        }
                        lastReportedProgress = progress;
                    }
                }
            } catch (Throwable th) {
                // closeFinally closes the source and keeps th as the primary failure if closing
                // also fails.
                CloseableKt.closeFinally(source, th);
                throw th;
            }
            CloseableKt.closeFinally(source, null);
        } catch (Throwable t) {
            // Every failure, IOException included, is rethrown unchanged, so callers see the
            // original exception type.
            sneakyRethrow(t);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
