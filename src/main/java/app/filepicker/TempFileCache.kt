package app.filepicker

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The camera's output files: temp files under [cacheDir], shared with the camera app as
 * content URIs of the app's FileProvider, and removed once they are a day old.
 */
public class TempFileCache(activity: FragmentActivity, public val cacheDir: File) {

    public val context: Context = activity

    public val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * The FileProvider content URI for [file], resolved on the IO dispatcher.
     */
    public suspend fun getContentUri(file: File): Uri =
        withContext(Dispatchers.IO) {
            FileProvider.getUriForFile(context, "com.linecorp.lorlevik.fileprovider", file)
        }

    public companion object {
        /**
         * One day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
         */
        public val MAX_AGE_MILLIS: Long = TimeUnit.DAYS.toMillis(1)
    }
}
