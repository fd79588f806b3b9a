/*
 * Wraps a picked image so it can optionally be compressed into a temporary JPEG before its details
 * are reported as JSON. The companion factory picks a target once: a plain target that keeps the
 * original URI, or a compress target whose output URI is a new temp file. The expected order is
 * create, then compress, then toJson. compress() writes the resized image and records success in
 * isCompressed, and toJson() returns null while a compress target is still uncompressed.
 */
package app.file.image

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import com.linecorp.lorlevik.webview.bridge.eventhandler.CompressParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject

/**
 * 画像ファイル情報
 *
 * @param mediaType メディアタイプ
 * @param target ターゲット指定 [TargetSpec]
 */
class ImageFileInfo private constructor(
    private val context: Context,
    mediaType: MediaType,
    private val target: TargetSpec
) : FileInfo(mediaType, target.originalUri) {

    /** コンテンツURI */
    override val uri = target.targetUri

    /** 圧縮済み情報 */
    var isCompressed: Boolean = false

    /** 圧縮可能か */
    override val isCompressible: Boolean
        get() = target is TargetSpec.CompressTarget && !isCompressed

    /**
     * ファイル圧縮
     *
     * @param progress 進捗
     * @return 結果
     */
    override suspend fun compress(progress: (Int) -> Unit): Boolean {
        // Plain targets and already compressed images succeed without work, so repeated calls do
        // nothing.
        if (target !is TargetSpec.CompressTarget || isCompressed) {
            return true
        }
        // The fractional quality becomes an integer percentage, truncated, e.g. 0.855 becomes 85.
        val quality = (target.compressParam.quality * 100).toInt()
        val maxWidth = target.compressParam.width
        val maxHeight = target.compressParam.height
        val isImageFitting = target.compressParam.shouldFitInSize
        // toFile() needs a file-scheme URI, which createTarget guarantees by building the target
        // with Uri.fromFile.
        val destFile = target.targetUri.toFile()
        val uri =  target.originalUri
        // The resize runs on the IO dispatcher. A false result leaves isCompressible true, so a
        // later compress() call tries again and toJson() keeps returning null.
        isCompressed = withContext(Dispatchers.IO) {
            resizeImageFromUri(context, uri, isImageFitting, maxWidth, maxHeight, destFile, quality)
        }
        return isCompressed
    }

    /**
     * JSONObject変換
     *
     * @return JSONObject
     */
    override suspend fun toJson(): JSONObject? {
        // For a compress target the temp file has no usable output until compress() succeeds.
        if (isCompressible) {
            AppLog.warn("File is not ready for $mimeType")
            return null
        }
        // uri is the target URI, so the reported pixel size is that of the compressed output when
        // one exists. If the size cannot be read, no JSON is produced.
        val compressed = getImageSizeInPixels(context, uri) ?: return null
        val pixelSize = JSONObject().apply {
            put("width", compressed.width)
            put("height", compressed.height)
        }
        return JSONObject().apply {
            put("fileSize", getFileSizeInByte(context, uri))
            // For a plain target both sizes come from the same URI and are equal.
            put("originalFileSize", getFileSizeInByte(context, target.originalUri))
            put("pixelSize", pixelSize)
        }
    }

    // ファイル情報作成
    companion object {

        /**
         * FileInfo作成
         *
         * @param context コンテキスト
         * @param mediaType メディアタイプ
         * @param originalUri コンテントURI
         * @param compressParam 圧縮パラメータ
         */
        suspend fun create(
            context: Context,
            mediaType: MediaType,
            originalUri: Uri,
            compressParam: CompressParam?
        ): ImageFileInfo {
            /** アニメGIFか */
            val isAnimatedGif = if (mediaType == "image/gif".toMediaType()) {
                // Only GIF media types are inspected for animation; every other type counts as not
                // animated.
                FileImageUtil.isAnimatedGif(context, originalUri)
            } else {
                false
            }
            return createTarget(context, mediaType, originalUri, compressParam, isAnimatedGif)
        }

        /**
         * TargetSpec指定のImageFileInfo作成
         *
         * @param context コンテキスト
         * @param mediaType メディアタイプ
         * @param originalUri コンテントURI
         * @param compressParam 圧縮パラメータ
         */
        suspend fun createTarget(
            context: Context,
            mediaType: MediaType,
            originalUri: Uri,
            compressParam: CompressParam?,
            isAnimatedGif: Boolean
        ): ImageFileInfo {
            // Compression is skipped when no parameters are given, or when the image is an
            // animated GIF and the parameters set containsAnimatedGif.
            val shouldTargetNothing = compressParam == null ||
                    (isAnimatedGif && compressParam.containsAnimatedGif)
            val target: ImageFileInfo.TargetSpec = when {
                shouldTargetNothing -> {
                    TargetSpec.PlainTarget(originalUri, originalUri)
                }
                else -> {
                    // The temp file is created here, at construction, even if compress() is never
                    // called.
                    val dest = FileImageUtil.createTempFile(context, "image", ".jpg")
                    TargetSpec.CompressTarget(originalUri, Uri.fromFile(dest), compressParam)
                }
            }
            return ImageFileInfo(context, mediaType, target)
        }
    }

    // 内部パラメータ
    private sealed class TargetSpec(val originalUri: Uri, val targetUri: Uri) {

        /** 指定なし */
        class PlainTarget(originalUri: Uri, targetUri: Uri) : TargetSpec(originalUri, targetUri)

        /** 圧縮パラメータ指定 */
        class CompressTarget(originalUri: Uri, targetUri: Uri, val compressParam: CompressParam) :
            TargetSpec(originalUri, targetUri)
    }
}
