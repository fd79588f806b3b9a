/*
 * Exports a video item and moves the camera video editor onto the exported copy. saveVideoFile
 * takes the source from filePath first, then contentUri, then cacheFilePath. If no source is set
 * or the export yields null, it shows an unknown-error toast and stops. Otherwise it rewrites the
 * item's contentUri and id, and its filePath when that can be resolved. It then re-subscribes the
 * editor's item-change stream under the new id and swaps a VideoDetailFragment, wired to the
 * editor's presenter and callbacks, into the detail container. SaveVideoFileSuspend wraps the call
 * as a coroutine block.
 */
package app.camera.editor

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import app.media.detail.VideoDetailFragment
import app.ui.ToastUtils
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.lorlevik.R
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import media.export.MediaVideoFileExporter

internal suspend fun saveVideoFile(
    activity: FragmentActivity,
    nonNullMediaItem: PickerMediaItem,
    editor: CameraVideoEditorFragment,
) {
    val videoFileExporter = MediaVideoFileExporter()
    // A non-blank filePath wins even when contentUri is also set; cacheFilePath is used only when
    // both are blank.
    val exportedUri = if (!nonNullMediaItem.filePath.isNullOrBlank()) {
        videoFileExporter.exportFromFile(activity, File(nonNullMediaItem.filePath))
    } else if (!nonNullMediaItem.contentUri.isNullOrBlank()) {
        videoFileExporter.exportFromUri(activity, Uri.parse(nonNullMediaItem.contentUri))
    } else if (nonNullMediaItem.cacheFilePath.isNotEmpty()) {
        videoFileExporter.exportFromFile(activity, File(nonNullMediaItem.cacheFilePath))
    } else null

    if (exportedUri == null) {
        ToastUtils.show(activity, R.string.e_unknown)
        return
    }

    nonNullMediaItem.contentUri = exportedUri.toString()
    // ContentUris.parseId reads the last path segment as a number and is outside runCatching, so a
    // non-numeric segment throws a NumberFormatException out of this function.
    nonNullMediaItem.id = ContentUris.parseId(exportedUri)
    // Content URIs are resolved through the DATA column; any other scheme uses the URI path. An
    // exception or an empty cursor leaves filePath unchanged.
    runCatching {
        if (exportedUri.scheme == ContentResolver.SCHEME_CONTENT) {
            activity.contentResolver.query(exportedUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) else null
            }
        } else {
            exportedUri.path
        }
    }.getOrNull()?.let { filePath ->
        nonNullMediaItem.filePath = filePath
    }

    // The id changed above, so change events are subscribed under the new id; an earlier
    // subscription is disposed first.
    editor.subscription?.g()
    editor.subscription = editor.mediaContext.repository.getItemObservable(nonNullMediaItem.id)
        .i(editor::onItemChanged)

    // The detail fragment receives the editor's selectedMediaItem, not necessarily
    // nonNullMediaItem, and nothing is shown when it is null.
    editor.selectedMediaItem?.let { mediaItem ->
        val detailFragment = VideoDetailFragment()
        val bundle = Bundle()
        bundle.putParcelable("mediaItem", mediaItem)
        detailFragment.arguments = bundle
        detailFragment.presenter = editor.mediaContext
        detailFragment.attachPresenter(editor.fragmentSubject)
        detailFragment.uiCallback = editor.uiCallback
        detailFragment.events = editor.events
        // When the editor has no activity, the transaction is skipped; commit schedules the
        // replace and does not run it immediately.
        editor.activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.detail_fragment_container, detailFragment)
            ?.commit()
    }
}

/** The job CameraVideoEditorFragment launches once its view is made: [saveVideoFile] for its item. */
internal class SaveVideoFileSuspend(
    private val mediaItem: PickerMediaItem,
    private val activity: FragmentActivity,
    private val editor: CameraVideoEditorFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The block captures the constructor arguments, so each invocation saves the same item for the
     * same editor.
     */
    private val block: suspend CoroutineScope.() -> Unit = { saveVideoFile(activity, mediaItem, editor) }

    /**
     * A suspend lambda with a CoroutineScope receiver is also a Function2 of the scope and a
     * Continuation, so the cast lets invoke forward both and return the block's result, which may
     * be the suspension marker.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
