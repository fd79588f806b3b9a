package util

import android.content.Context
import app.aldatro.MediaUtils
import app.service.locator.ServiceLocator

/** The component the locator gives for this context (MediaUtils.getOrCreate). */
fun <T> Context.getOrCreate(locator: ServiceLocator<T>): T = MediaUtils.getOrCreate(this, locator)
