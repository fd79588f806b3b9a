/*
 * Derives a short device tag from ANDROID_ID by taking its MD5 digest, encoding it with
 * HexEncoder, cutting it to four characters and upper-casing it; every exception becomes an empty
 * string.
 */
package com.linecorp.line.debug

import android.content.Context
import android.provider.Settings
import util.codec.HexEncoder
import java.security.MessageDigest
import java.util.Locale

object DeviceIdHasher {
    // Upper-cased first four characters of the encoded MD5 of ANDROID_ID; empty on any failure.
    @JvmStatic
    fun getDeviceId(context: Context) = try {
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
        // A null ANDROID_ID throws here and so yields an empty result; toByteArray encodes the
        // text as UTF-8.
        val sourceBytes = androidId.toByteArray()
        val digestedBytes = messageDigest.digest(sourceBytes)
        val hex = HexEncoder.encode(digestedBytes)
        if (hex.length > 4)
            hex.substring(0, 4).uppercase(Locale.getDefault())
        else
            hex.uppercase(Locale.getDefault())

    } catch (e: Throwable) {
        ""
    }
}
