/*
 * Trims three sticker tables through their DAOs in order, suspending on each call.
 */
package com.linecorp.line.media.picker.fragment.sticker.database

class TalteTraOpenCoroutine(private val database: TalteTraDatabase) {

    suspend fun run() {
        database.galleryStickerDao().trimToLimit()
        database.lineStickerDao().trimToLimit()
        database.melderelDao().trimRecentSticons()
    }
}
