/*
 * Clears two private shared-preferences files on the IO dispatcher, one after the other, using
 * commit so each clear is written synchronously before the function returns.
 */
package app.util4

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object UserDataCleaner {

    suspend fun clearUserData(context: Context) {
        withContext(Dispatchers.IO) {
            context.getSharedPreferences("com.linecorp.lorlevik.file_picker", Context.MODE_PRIVATE).edit().clear().commit()
        }
        withContext(Dispatchers.IO) {
            context.getSharedPreferences("com.linecorp.lorlevik.call", Context.MODE_PRIVATE).edit().clear().commit()
        }
    }
}
