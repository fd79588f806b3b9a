package com.linecorp.line.extension.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import media.R
import pickerkeys.MediaPickerKeys
import app.stub.MediaPickerHolder
import dialog2.TooltipController

internal class GalleryTooltipDialogView private constructor(
    context: Context,
    entryKey: MediaPickerKeys,
    overlay: Boolean,
    @LayoutRes
    layoutResId: Int,
    @StringRes
    textResId: Int,
    maxWidth: Int,
    targetId: Int
) : LifecycleObserver {
    companion object {
        internal fun create(
            context: Context,
            entryKey: MediaPickerKeys,
            published: Boolean,
            overlay: Boolean,
            layoutResId: Int,
            textResId: Int,
            maxWidth: Int,
            targetId: Int
        ): GalleryTooltipDialogView? {
            // A stored true flag for the entry key suppresses the tooltip
            val t = MediaPickerHolder.getComponent(context).getValue(entryKey) as Boolean
            if (t) {
                return null
            } else {
                return GalleryTooltipDialogView(
                    context, entryKey, overlay, layoutResId, textResId, maxWidth, targetId
                )
            }
        }
    }

    private val rootView:View

    private val popupWindow: PopupWindow

    private val messageView: TextView

    private val popupController: TooltipController

    init {
        val inflater = LayoutInflater.from(context)

        rootView = inflater.inflate(layoutResId, null)

        // -2 is WRAP_CONTENT, so the popup takes the measured size of the inflated layout.
        popupWindow = PopupWindow(rootView, -2, -2)

        messageView = rootView.findViewById(R.id.tooltip_text)
        messageView.setText(textResId)
        // A maxWidth of zero or less leaves the text width as the layout defines it.
        if (maxWidth > 0) {
            messageView.setMaxWidth(maxWidth)
        }

        val arrow: ImageView = rootView.findViewById(R.id.tooltip_arrow)

        popupController = TooltipController(popupWindow, entryKey, overlay)

        // Only a LifecycleOwner context gets the ON_DESTROY cleanup. With any other context the
        // popup is never dismissed by onDestroy.
        val target: LifecycleOwner? = if(context is LifecycleOwner) context else null

        if (target != null) {
            target.lifecycle?.addObserver(this)
        }
        // In overlay mode the whole popup takes clicks, and outside touches also dismiss it.
        // Otherwise the targetId view takes clicks, or the message text if no such view exists.
        val clickTarget: View = if (overlay) {
            rootView
        } else {
            rootView.findViewById<View>(targetId) ?: messageView
        }

        clickTarget.setOnClickListener({ view ->
            popupController.dismissNow()
        })
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        // Every dismissal, including an outside touch, is reported to the controller as hide.
        popupWindow.setOnDismissListener({
            popupController.hide()
        })
        popupWindow.isOutsideTouchable = overlay
    }

    internal fun setEnabled(enabled: Boolean) {
        popupController.dismiss(enabled)
    }

    internal fun show(
        anchor: View,
        gravity: Int,
        x: Int,
        y: Int,
        overlay: Boolean
    ) {
        popupController.show(anchor, gravity, x, y, overlay)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The listener is removed first so that dismissing on destroy does not call
        // popupController.hide().
        popupWindow.setOnDismissListener(null)
        popupWindow.dismiss()
    }
}
