package stickerlayout

import app.plugin.AppSettingsStore

/** Added to the host's settings store while the sticker drawer is started (ON_START to ON_STOP). */
class StickerLayoutHelper : AppSettingsStore.Listener
