package video.cache.cleaner

import android.content.Context
import app.service.locator.ServiceLocator
import com.linecorp.line.player.impl.exo2components.VideoCacheConfig

/**
 * The video cache's settings (folder and expiry) for the application: the external "mp" folder.
 */
object VideoCacheServiceKey : ServiceLocator<VideoCacheConfig>() {
    override fun create(context: Context): VideoCacheConfig =
        VideoCacheConfig.ExternalVideoCacheConfig(context)
}
