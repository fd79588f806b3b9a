package com.linecorp.line.media.picker.fragment.sticker.database

/**
 * Runs the open-time work of each recent sticker DAO in turn.
 */
suspend fun TalteTraDatabase.onOpenLambda() {
    // Each call finishes before the next starts, so the DAOs trim in this order.
    galleryStickerDao().trimToLimit()
    lineStickerDao().trimToLimit()
    melderelDao().trimRecentSticons()
}
