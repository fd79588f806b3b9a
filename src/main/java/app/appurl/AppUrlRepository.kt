package app.appurl

import android.content.Context
import com.linecorp.lorlevik.R

/** The URL of the account's web app, from the app_url resource. */
class AppUrlRepository(private val context: Context) {
    fun get(): String = context.getString(R.string.app_url)
}
