/*
 * Shows an alert dialog that lists every CapturedMediaType value as a row with an icon and a
 * label, drawn by the nested adapter, plus a cancel button. Row taps go to MediaTypeClickListener,
 * which gets the same item list and this fragment. The cancel button goes to DialogClickListener.
 * The caller must set onSelected before the view is created; otherwise the dialog dismisses itself
 * at once.
 */
package app.filepicker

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
import logging.AppLog
import com.linecorp.lorlevik.picker.CapturedMediaType
import media.export.DialogClickListener

public class CaptureTypeDialogFragment : DialogFragment() {

    public companion object

    public class CapturedMediaItemAdapter(
        context: Context,
        public val items: List<CapturedMediaType>
    ) : ArrayAdapter<CapturedMediaType>(context, 0, items) {

        /**
         * Reuses convertView when one is given and inflates the row layout only otherwise. Any
         * type other than IMAGE is drawn with the VIDEO icon and label. The !! calls throw if the
         * row layout lacks either id.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val result = convertView ?: inflater.inflate(R.layout.dialog_captured_media_item, parent, false)

            val item = if (items[position] == CapturedMediaType.IMAGE) {
                IMAGE
            } else {
                VIDEO
            }

            result.findViewById<AppCompatImageView>(R.id.dialog_image)!!.setImageResource(item.imageId)
            result.findViewById<AppCompatTextView>(R.id.dialog_text)!!.setText(item.textId)

            return result
        }

        /**
         * Pairs the drawable and the string resource used for one row.
         */
        public data class CapturedMediaItem(@DrawableRes val imageId: Int, @StringRes val textId: Int)

        public companion object {
            public val IMAGE: CapturedMediaItem = CapturedMediaItem(R.drawable.ic_dialog_image, R.string.common_photo)
            public val VIDEO: CapturedMediaItem = CapturedMediaItem(R.drawable.ic_dialog_video, R.string.common_video)
        }
    }

    @JvmField
    public var onSelected: ((CapturedMediaType) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The order of values() sets the row order, and the same list instance is passed to both
        // the adapter and the click listener.
        val items = CapturedMediaType.values().toList()

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.oa_select_camera_desc)
            .setAdapter(CapturedMediaItemAdapter(requireContext(), items), MediaTypeClickListener(items, this))
            .setNegativeButton(R.string.common_cancel, DialogClickListener(2, this))
            .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // onSelected is a plain field and is not written to any Bundle, so a fragment recreated
        // from saved state has it null; dismissing avoids showing a dialog whose choice nobody
        // receives.
        if (onSelected == null) {
            AppLog.info("LATAND-902 Currently, webapp doesn't support save/restore state")
            dismiss()
        }

        return view
    }
}
