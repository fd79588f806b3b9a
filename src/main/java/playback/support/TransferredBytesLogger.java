/*
 * Logs each data transfer's lifecycle to logcat under the TransferredBytesLogger tag, prefixed
 * with this instance's tag, and appends the start and end reports to the log string. The byte
 * counter is reset when a transfer initializes, summed on each chunk and reported when the
 * transfer ends. For HTTP sources the start report also lists the response code and headers.
 */
package playback.support;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.List;
import java.util.Map;
import kotlin.text.StringsKt;

import ns.s_2;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class TransferredBytesLogger implements TransferListener {

    public final String tag;

    /**
     * Grows with every start and end report and is never cleared here.
     */
    public String log;

    /**
     * Bytes seen since the last onTransferInitializing; overlapping transfers all add into this
     * one counter.
     */
    public int bytesTransferred;

    public TransferredBytesLogger(String tag) {
        this.tag = tag;
        this.log = "";
    }

    @Override
    public final void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(dataSource, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        // trimMargin drops the blank first and last lines and everything up to each '|', so the
        // text becomes two lines such as "onTransferEnd isNetwork : true" and "bytesTransferred :
        // 4096".
        String trimMargin = StringsKt.trimMargin("\n                |onTransferEnd isNetwork : " + isNetwork + "\n                |bytesTransferred : " + this.bytesTransferred + "\n            ", "|");
        Log.d("TransferredBytesLogger", this.tag + ' ' + trimMargin);
        this.log += trimMargin + '\n';
    }

    @Override
    public final void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        HttpDataSource httpDataSource;
        Intrinsics.checkNotNullParameter(dataSource, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        String tag = this.tag;
        Log.d("TransferredBytesLogger", tag + " onTransferStart isNetwork : " + isNetwork);
        // Non-HTTP sources log only the start line and add nothing to log.
        boolean isHttp = dataSource instanceof HttpDataSource;
        if (!isHttp) {
            httpDataSource = null;
        } else {
            httpDataSource = (HttpDataSource) dataSource;
        }
        if (httpDataSource == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Map<String, List<String>> responseHeaders = httpDataSource.getResponseHeaders();
        Intrinsics.checkNotNullExpressionValue(responseHeaders, "httpDataSource.responseHeaders");
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "values");
            // Each header becomes key=values, with the values formatted by s_2.m1 using "[" and
            // "]", followed by ", ", so the list ends in a trailing separator.
            sb.append(key + '=' + s_2.m1((Iterable) value, null, "[", "]", null, 57) + ", ");
        }
        String trimMargin = StringsKt.trimMargin("\n                |onTransferStart\n                |responseCode : " + httpDataSource.getResponseCode() + ",\n                |responseHeaders : " + sb + "\n            ", "|");
        Log.d("TransferredBytesLogger", tag + ' ' + trimMargin);
        // Start reports are stored with a "responseHeader : " prefix, which end reports do not
        // get.
        this.log += "responseHeader : " + trimMargin + '\n';
    }

    @Override
    public final void onBytesTransferred(DataSource dataSource, DataSpec dataSpec, boolean isNetwork, int bytes) {
        Intrinsics.checkNotNullParameter(dataSource, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        this.bytesTransferred += bytes;
    }

    @Override
    public final void onTransferInitializing(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(dataSource, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        this.bytesTransferred = 0;
        Log.d("TransferredBytesLogger", this.tag + " onTransferInitializing isNetwork : " + isNetwork);
    }
}
