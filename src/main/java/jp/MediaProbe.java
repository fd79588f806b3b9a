package jp;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

public final class MediaProbe {
    public static final MediaProbe INSTANCE = new MediaProbe();

    // Reads the bitrate (metadata key 20); null when missing or unreadable.
    public static Integer parseIntMetadata(MediaMetadataRetriever mediaMetadataRetriever) {
        // Catching Throwable covers both a failed extraction and a NumberFormatException from a
        // non-numeric string, so the caller only ever sees a number or null.
        try {
            String value = mediaMetadataRetriever.extractMetadata(20);
            if (value != null) {
                return Integer.parseInt(value);
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    // Reads the duration (metadata key 9); null when missing or unreadable.
    public static Long parseLongMetadata(MediaMetadataRetriever mediaMetadataRetriever) {
        try {
            String value = mediaMetadataRetriever.extractMetadata(9);
            if (value != null) {
                return Long.parseLong(value);
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    // A missing key makes getInteger throw a NullPointerException; zero also counts as missing.
    public static int getIntegerOrDefault(MediaFormat mediaFormat, String key, int defaultValue) {
        // Only a NullPointerException is caught, so any other exception from getInteger still
        // reaches the caller. For example, a stored 0 with defaultValue 30 returns 30, and a
        // stored 1280 returns 1280.
        try {
            int value = mediaFormat.getInteger(key);
            if (value != 0) {
                defaultValue = value;
            }
        } catch (NullPointerException e) {
        }
        return defaultValue;
    }

    public static long getDurationMs(Context context, String originalPath) {
        long duration = -1L;
        if (originalPath.startsWith("content://")) {
            Uri uri = Uri.parse(originalPath);
            MediaMetadataRetriever retriever;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(context, uri);
            } catch (Throwable e) {
                // A failing constructor or setDataSource leaves retriever null, so the method
                // falls through to return -1.
                retriever = null;
            }
            if (retriever != null) {
                Long value = parseLongMetadata(retriever);
                // The value has already been parsed, so the retriever can be released before it is
                // used. Since API 29 release() declares IOException; a failed release is ignored.
                try {
                    retriever.release();
                } catch (IOException e) {
                }
                if (value != null) {
                    duration = value;
                }
            }
        } else {
            MediaMetadataRetriever retriever;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(originalPath);
            } catch (Throwable e) {
                retriever = null;
            }
            if (retriever != null) {
                Long value = parseLongMetadata(retriever);
                try {
                    retriever.release();
                } catch (IOException e) {
                }
                if (value != null) {
                    duration = value;
                }
            }
        }
        return duration;
    }

    /**
     * An empty path returns -1 without opening anything. Otherwise the source is opened the same
     * way as in getDurationMs, and the extractor is handed to findVideoTrackIndex.
     */
    public static int getVideoTrackIndex(Context context, String originalPath) {
        int index = -1;
        if (originalPath.length() != 0) {
            if (originalPath.startsWith("content://")) {
                Uri uri = Uri.parse(originalPath);
                MediaExtractor extractor;
                try {
                    extractor = new MediaExtractor();
                    // The null third argument means no request headers are sent for the content
                    // URI.
                    extractor.setDataSource(context, uri, null);
                } catch (Throwable e) {
                    extractor = null;
                }
                if (extractor != null) {
                    // findVideoTrackIndex releases the extractor, so it must not be touched after
                    // this call.
                    index = findVideoTrackIndex(extractor);
                }
            } else {
                MediaExtractor extractor;
                try {
                    extractor = new MediaExtractor();
                    extractor.setDataSource(originalPath);
                } catch (Throwable e) {
                    extractor = null;
                }
                if (extractor != null) {
                    index = findVideoTrackIndex(extractor);
                }
            }
        }
        return index;
    }

    // Releases the extractor in every case.
    public static int findVideoTrackIndex(MediaExtractor mediaExtractor) {
        // Scans tracks in order and returns the index of the first one whose MIME type starts with
        // "video/". For example, tracks [audio/mp4a-latm, video/avc] give 1. A track with no mime
        // string is skipped, and finding no video track gives -1.
        int trackCount = mediaExtractor.getTrackCount();
        int i = 0;
        while (i < trackCount) {
            String string = mediaExtractor.getTrackFormat(i).getString("mime");
            if (string == null || !string.startsWith("video/")) {
                i++;
            } else {
                mediaExtractor.release();
                return i;
            }
        }
        mediaExtractor.release();
        return -1;
    }
}
