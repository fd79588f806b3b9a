/*
 * Loads the user id through withContext and passes it to r_2.r only when it is non-null.
 */
package app.core2

import com.linecorp.lorlevik.LorleVikApplication
import mt.w0_2
import mt.withContext
import auth.login.UserIdLoadCoroutine
import com.cyvevik.transport.r_2

suspend fun LorleVikApplication.initNeloLog() {
    val userId = withContext<String?>(w0_2.b, UserIdLoadCoroutine(userIdEncryptedSharedPreferences, null))
    userId?.let { r_2.r(it) }
}
