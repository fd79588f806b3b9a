/*
 * Receives editor events for the text colour picker and acts only on COLOR_DROPPER_IMAGE_SAVED. It
 * then takes the saved bitmap and asks the controller's pickerPresenter to sample colours from it,
 * using a decoration list that leaves out the text being edited. Any stream error closes the
 * picker.
 */
package app.story.edit

import android.graphics.Bitmap
import app.diagnostics.Logger2
import app.editor.params.EventSubscriber
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ColorPickerObserver(
    val controller: MediaTextColorPickerController
) : Observer<EventSubscriber> {
    override fun onSubscribe(disposable: Disposable) {
        // The subscription is kept on the controller so that it can be disposed from there.
        controller.colorPickerJob = disposable
    }

    override fun onNext(mediaControllerParam: EventSubscriber) {
        when (mediaControllerParam.type) {
            EventSubscriber.Type.COLOR_DROPPER_IMAGE_SAVED -> {
                val bitmap = mediaControllerParam.value as Bitmap

                // The index is looked up in the viewer's list and removed from
                // controller.decorationList. onPickerOpen fills that list from
                // viewerController.copyDecorations(), so the positions line up.
                controller.textDecoration?.let {
                    val index = controller.viewerController.decorationList.indexOf(it)
                    controller.decorationList.removeAt(index)
                }

                val newList = controller.decorationList.copy()
                controller.pickerPresenter.loadOnBaseBitmap(
                    controller.mediaItem,
                    newList,
                    bitmap,
                    controller.colorSelectionHandler,
                )
            }
            else -> Unit
        }
    }

    override fun onError(e: Throwable) {
        Logger2.log("ColorPickerController", "exception = ${e.javaClass.name}, cause = ${e.cause}")
        controller.dismissColorPicker()
    }

    override fun onComplete() {
    }
}
