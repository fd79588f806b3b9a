package app.service

import android.content.Context
import app.aldatro.MediaUtils

/**
 * The per-application service of a locator key, created once (MediaUtils.getOrCreate).
 */
object ServiceLocator {
    @JvmStatic
    fun <T> get(context: Context, locator: app.service.locator.ServiceLocator<T>): T =
        MediaUtils.getOrCreate(context, locator)
}
