/*
 * Handles non-image files, which pass through unchanged: the URI stays the original, compression
 * is never needed and always reports success. toJson() reports the file size as both the current
 * and the original size. For audio MIME types it also adds the playback duration.
 */
package app.file.image

import android.content.Context
import android.net.Uri
import app.util4.UriUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import org.json.JSONObject

/**
 * ほかファイル
 *
 * @param context コンテキスト
 * @param mediaType メディアタイプ
 * @param originalUri コンテントURI
 */
class OtherFileInfo(private val context: Context, mediaType: MediaType, originalUri: Uri) :
    FileInfo(mediaType, originalUri) {

    /** ストレージ上のファイルURI（OtherFileの場合はそのまま */
    override val uri = originalUri

    /** 圧縮可能か */
    override val isCompressible = false

    /**
     * 圧縮
     *
     * @param progress 圧縮進捗
     * @return 結果
     */
    override suspend fun compress(progress: (Int) -> Unit) = true

    /**
     * JSONObject変換
     *
     * @return JSONObject
     */
    override suspend fun toJson(): JSONObject? {
        // 音声の場合、音声情報を追加
        val contentDuration = if (mimeType.type == "audio") {
            // The duration lookup runs on the IO dispatcher. A null result leaves the key out of
            // the JSON.
            withContext(Dispatchers.IO) { UriUtil.getMediaDurationInSeconds(context, originalUri) }
        } else {
            null
        }
        val size = getFileSizeInByte(context, originalUri)
        val json = JSONObject().apply {
            if (contentDuration != null) {
                put("contentDuration", contentDuration)
            }
            put("fileSize", size)
            // No conversion happens, so the original size equals the current size.
            put("originalFileSize", size)
        }
        return json
    }
}
