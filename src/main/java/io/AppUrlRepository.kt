package io

import android.content.Context
import com.linecorp.lorlevik.R

/**
 * The web app's address: the app_url setting unless another address was set while the app runs.
 */
class AppUrlRepository(private val context: Context) {
    @Volatile
    private var url: String? = null

    fun get(): String = url ?: context.getString(R.string.app_url)

    fun set(url: String) {
        this.url = url
    }
}
