package app.media.videodetail

import android.content.Context
import app.aldatro.MediaUtils
import app.plugin.DownloadSizeProvider
import com.linecorp.line.media.picker.base.video.VideoTrimRange
import com.linecorp.line.media.video.datamodel.VideoHighlightWizardDataModel

/**
 * Loads the highlight range of the fragment's video and applies it as the
 * highlight model of [fragment]. If loading fails, nothing is changed.
 */
class VideoHighlightLoadCoroutine(
    private val fragment: MediaDetailVideoTrimFragment,
    private val context: Context,
) {

    suspend fun load() {
        // Any exception while fetching sizes, or a null result, ends the load and leaves the
        // wizard state unchanged.
        val sourceLength = runCatching {
            MediaUtils.getOrCreate(context, DownloadSizeProvider.loader)
                .fetchSizes(context, fragment.wizardState.sourceLength)
        }.getOrNull() ?: return

        // The pair's first and second values become the start and end of the highlighted range.
        val model = VideoHighlightWizardDataModel(
            isUseRecommended = true,
            highlightedTime = VideoTrimRange(sourceLength.first, sourceLength.second),
            recommendedTime = VideoTrimRange(0),
        )
        fragment.wizardState.highlightModel = model
        fragment.applyHighlightModel(model)
    }
}
