// The logging members of a1_2 (a1_2.kt, still out of the build), which the usage-analytics code
// calls: a copy of those members only, until a1_2.kt itself compiles. Delete this file then.
package androidx.datastore.preferences.protobuf

import android.util.Log

object a1_2 {
    /** The app's details page in the system settings (a1_2.p). */
    @JvmStatic
    fun p(context: android.app.Activity): android.content.Intent = android.content.Intent("android.settings.APPLICATION_DETAILS_SETTINGS", android.net.Uri.fromParts("package", context.packageName, null))

    @JvmField
    var b: Int = 3

    @JvmStatic
    fun A(message: String) {
        u(2, "UTS_API", message)
    }

    @JvmStatic
    fun k(tag: String, text: String) {
        u(3, tag, text)
    }

    @JvmStatic
    fun l(tag: String, text: String) {
        u(6, tag, text)
    }

    @JvmStatic
    fun m(tag: String, text: String, tr: Exception) {
        u(6, tag, text, tr)
    }

    @JvmStatic
    fun r(throwable: Throwable, i: Int) = try {
        throwable.stackTrace[i].run {
            "[$methodName:$lineNumber] "
        }
    } catch (e: Exception) {
        ":"
    }

    @JvmStatic
    fun t(tag: String, text: String) {
        u(4, tag, text)
    }

    @JvmStatic
    fun u(priority: Int, tag: String, message: String, tr: Exception? = null): Int {
        if (priority < b) return -1
        // The call site (or the exception's top frame) goes before the message.
        val text = (if (tr == null) r(Throwable(), 3) else r(tr, 0)) + message
        val sb = when (priority) {
            2 -> tr?.let { Log.v(tag, text, it) } ?: Log.v(tag, text)
            3 -> tr?.run { Log.d(tag, text, this) } ?: Log.d(tag, text)
            4 -> tr?.run { Log.i(tag, text, this) } ?: Log.i(tag, text)
            5 -> tr?.run { Log.w(tag, text, this) } ?: Log.w(tag, text)
            6 -> tr?.run { Log.e(tag, text, this) } ?: Log.e(tag, text)
            else -> -1
        }
        return sb
    }
}
