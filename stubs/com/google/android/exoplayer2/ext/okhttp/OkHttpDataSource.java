// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer2:extension-okhttp, not
// served): its Factory keeps the settings the app gives and hands the HTTP reads to ExoPlayer's own
// DefaultHttpDataSource (exoplayer-datasource, served). The OkHttp client is not used.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import okhttp3.Call;

public final class OkHttpDataSource {
    private OkHttpDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();

        public Factory(Call.Factory callFactory) {
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            http.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }

        public Factory setUserAgent(String userAgent) {
            http.setUserAgent(userAgent);
            return this;
        }

        public Factory setTransferListener(TransferListener transferListener) {
            http.setTransferListener(transferListener);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            return http.createDataSource();
        }
    }
}
