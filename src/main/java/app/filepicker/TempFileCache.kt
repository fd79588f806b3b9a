package app.filepicker

import android.content.Context
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import mt.w0_2

public class TempFileCache(activity: FragmentActivity, private val cacheDir: File) {

    private val context: Context = activity

    private val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Runs GetContentUriCoroutine on the w0_2.b context; its result is returned as Any.
     */
    public suspend fun deleteOldFiles(file: File): Any =
        withContext(w0_2.b) {
            GetContentUriCoroutine(this@TempFileCache, file).run()
        }

    public companion object {
        /**
         * One day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
         */
        public val MAX_AGE_MILLIS: Long = TimeUnit.DAYS.toMillis(1)
    }
}
