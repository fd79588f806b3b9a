package jp.quatenex.line.android.common;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares the files the app keeps under its common cache folder (the picker's media items, edited
 * files) with other apps as content URIs.
 */
public class LineCommonFileProvider extends FileProvider {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The common folder: line_common in the app's cache (file paths xml line_common_paths). */
        public final File getBaseDir(Context context) {
            return new File(context.getCacheDir(), "line_common");
        }

        public final Uri getUriForFile(Context context, File file) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".linecommonfileprovider", file);
        }

        public final Uri toUri(Context context, File file) {
            return getUriForFile(context, file);
        }
    }
}
