/*
 * Resolves a data source off the main thread, stores it on the player and opens it on
 * stateHandler's thread. A failure in either step goes to notifyError.
 */
package media.player

import android.os.Handler
import video.player2.VideoDataSource

suspend fun StatefulMediaPlayer.StateChangeListener.onChangeStateCoroutine(player: StatefulMediaPlayer, stateHandler: Handler) {
    try {
        val source: VideoDataSource = resolveDataSource() ?: return
        player.source = source
        stateHandler.post {
            try {
                player.player.open(player.appContext, source, player.decryptorProvider)
            } catch (e: Exception) {
                player.notifyError(e)
            }
        }
    } catch (e: Exception) {
        player.notifyError(e)
    }
}
