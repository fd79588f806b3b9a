/*
 * Shows an alert dialog with one row for each CaptureMediaType value, each row drawn with an icon
 * and a label. Tapping a row passes that type to the callback given to the constructor. The nested
 * adapter shows the photo row for IMAGE and the video row for any other type.
 */
package com.linecorp.lorlevik.picker

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.bridge.CaptureMediaType

class CameraPickerDialogFragment(
    private val openCamera: ((CaptureMediaType) -> Unit)? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The framework re-creates the fragment without arguments; the callback is not saved, so
        // such a fragment closes.
        if (openCamera == null) {
            dismiss()
        }

        // The adapter gets this same list, so the row index the dialog reports maps straight back
        // to its CaptureMediaType.
        val items = CaptureMediaType.values().toList()

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.oa_select_camera_desc)
            .setAdapter(CameraTypeAdapter(requireContext(), items)) { _, item ->
                openCamera?.invoke(items[item])
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                dismiss()
            }
            .create()
    }

    /**
     * Passes 0 as the layout resource because getView inflates its own row layout and never uses
     * the base class's default row.
     */
    private class CameraTypeAdapter(
            context: Context, private val items: List<CaptureMediaType>
    ) : ArrayAdapter<CaptureMediaType>(context, 0, items) {

        /**
         * These two row descriptions hold only resource ids, so every adapter instance can share
         * them.
         */
        companion object {
            private val IMAGE_ITEM: CapturedMediaItem = CapturedMediaItem(R.drawable.ic_dialog_image, R.string.common_photo)
            private val VIDEO_ITEM: CapturedMediaItem = CapturedMediaItem(R.drawable.ic_dialog_video, R.string.common_video)
        }

        private data class CapturedMediaItem(
                @DrawableRes val imageId: Int, @StringRes val textId: Int
        )

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            /**
             * A recycled convertView still shows an earlier row, so both the icon and the text are
             * set again below.
             */
            val view = convertView ?: inflater.inflate(R.layout.dialog_captured_media_item, parent, false)

            /**
             * Any type other than IMAGE falls through to the video row.
             */
            val item: CapturedMediaItem = if (items[position] == CaptureMediaType.IMAGE) {
                IMAGE_ITEM
            } else {
                VIDEO_ITEM
            }

            view.findViewById<AppCompatImageView>(R.id.dialog_image).setImageResource(item.imageId)
            view.findViewById<AppCompatTextView>(R.id.dialog_text).setText(item.textId)

            return view
        }
    }
}
