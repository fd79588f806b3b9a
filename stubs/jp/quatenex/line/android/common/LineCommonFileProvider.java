// Stand-in for the maker's common Android library's FileProvider (jp.quatenex.line.android.common),
// which is not served: the app's own FileProvider authority, <package>.fileprovider, from the manifest.
package jp.quatenex.line.android.common;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class LineCommonFileProvider extends FileProvider {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** A content URI of the app's provider for [file]; throws IllegalArgumentException outside its paths. */
        public Uri getUriForFile(Context context, File file) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
    }
}
