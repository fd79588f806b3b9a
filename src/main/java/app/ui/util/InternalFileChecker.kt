/*
 * Tells whether a Uri is a file-scheme Uri whose canonical path lies under the app's data
 * directory. Null Uris, other schemes and Uris without a path all yield false.
 */
package app.ui.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File
import java.util.Locale

class InternalFileChecker {
    fun isInternalFileUri(context: Context, uri : Uri?) : Boolean {
        if (uri == null) {
            return false
        }
        return isFileUriInternal(uri, context)
    }

    companion object {
        private fun isPathInAppDataDir(context: Context, filePath: String): Boolean {
            val comparePath = File(context.applicationInfo.dataDir).canonicalPath

            // 通常ファイルパス判定
            val filePathCanonicalPath = File(filePath).canonicalPath
            // Both sides are canonicalized so that '..' segments and symlinks are resolved before
            // the string prefix comparison.
            return filePathCanonicalPath.startsWith(comparePath)
        }

        private fun isFileUriInternal(documentUri: Uri, context: Context): Boolean {
            // The scheme is lowercased so that FILE and file both match the constant.
            val scheme = documentUri.scheme?.lowercase(Locale.getDefault())
            if (scheme == ContentResolver.SCHEME_FILE) {
                // アプリ内部か判定
                val path = documentUri.path
                return path != null && isPathInAppDataDir(context, path)
            }
            return false
        }
    }
}
