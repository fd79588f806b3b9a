/*
 * Runs the story text editor. onCreate reads the media item, the decoration list and an optional
 * TextDecoration from the arguments, and onCreateView builds a CropDecorationController from them
 * and opens a TextEditDialogFragment. The dialog calls back through onDone, onUpdate, onCancel and
 * onPickerOpen. applyEditResult then creates, updates or removes a text decoration on the
 * controller. finishTextEdit writes a decoration list back to presenter.repository, unlocks the
 * media item, posts TEXT_CLICK_DONE and hides the keyboard. Colour picking goes to a
 * MediaTextColorPickerController, which is built in onCreateView after the edited decoration has
 * been restored.
 */
package app.story.edit

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.load.engine.GlideException
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.camera.controller.function.story.EffectColorResource
import com.linecorp.line.camera.controller.function.story.EffectColorResource.EditorType
import com.linecorp.line.camera.controller.function.story.view.DisplayedTextAttribute
import com.linecorp.line.camera.controller.function.story.view.EffectType
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.DecorationView
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.decoration.text.TextDecoration
import com.linecorp.lorlevik.R
import app.collections.MapUtils
import com.google.android.gms.internal.measurement.s4_2
import app.media.editor.CropDecorationController
import app.display.PortraitAspectLayout
import app.media.colorpicker.MediaItemSnapshotLoader
import app.media.picker.DrawableLoadCallback
import app.media.picker.FailureCallback
import app.media.text.TextDecorationFactory
import app.story.edit.EffectTextEditorView.EffectTextEditorListener
import app.glide.config.DrawableTarget
import app.aldatro.MediaUtils
import app.util2.HostUtils
import app.plugin.AppSettingsStore
import app.plugin.MediaPickerHost
import app.plugin.ContentFilter
import app.editor.params.EditorEvent
import aldatro.MediaPickerParams
import effectcolor.EffectColorFactory
import editor.PaintColor
import editor.EditAction
import editor.PickerTsLogger
import edgetoedge.BarColor
import edgetoedge.EdgeToEdge
import edgetoedge.EdgeToEdgeConfig
import mediapicker.ui.BaseMediaPickerFragment
import viewmodel2.IntegerViewModel
import java.io.Serializable
import java.util.EnumMap

open class TextOverlayFragment : BaseMediaPickerFragment(), EffectTextEditorListener {
    /**
     * This theme resource id is put into the dialog's arguments under "dialogTheme". The method is
     * open, so a subclass may return another theme.
     */
    open fun getDialogTheme(): Int {
        return R.style.TranslucentNotFullscreen
    }

    /**
     * The media item's decoration list, read from arguments. onCreateView dereferences it with !!,
     * so the arguments must contain it.
     */
    @JvmField var decorationList: DecorationList? = null

    // 如果textDecoration在调用本Fragment时就有值，则为编辑，否则为新增
    var textDecoration: TextDecoration? = null

    lateinit var containerView: View
    lateinit var decorationView: DecorationView

    lateinit var decorationController: CropDecorationController

    var mediaItem: PickerMediaItem? = null

    /**
     * Position of textDecoration in decorationList, or -1 when new text is being added.
     * restoreDecoration uses it to re-read the decoration from the controller.
     */
    @JvmField var selectedIndex = -1

    /**
     * Limits the TEXT_REEDIT event to one send per fragment instance, even if the dialog is
     * reopened with a preset colour.
     */
    var reeditReported = false
    /**
     * Baseline of effect type, colour and text taken when the dialog first opens. logTextDone
     * skips logging when the finished edit matches it.
     */
    var lastTextState: TextEditData? = null

    lateinit var colorPicker: MediaTextColorPickerController
    lateinit var textOverlayDialog: TextEditDialogFragment

    lateinit var colorResourceLoader : EffectColorFactory

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        // Keeps the window from resizing for the keyboard. applyEditResult checks this mode again
        // to decide whether new text must wait for a layout pass.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        val args = arguments
        if (args != null) {
            textDecoration = args.getParcelable("textDecoration")
            decorationList = args.getParcelable("decorationList")

            mediaItem = args.getParcelable("mediaItem")
            val isVideo = mediaItem?.isVideo() ?: false
            // A missing list counts as empty, the same as a list with no decorations.
            val decorateListIsEmpty = decorationList == null || decorationList!!.decorations.isEmpty()
            // For a video that already has decorations, the item is locked and the repository gets
            // a list holding only the base decoration and the story decoration found by
            // MediaUtils. That list stays empty if no story decoration is found. finishTextEdit
            // unlocks the item, and on a null result it writes the full decorationList back.
            if (isVideo && !decorateListIsEmpty) {
                mediaItem!!.isLocked = true
                val storedList = DecorationList().apply {
                    MediaUtils.findStoryDecoration(decorationList!!)?.let {
                        add(decorationList!!.baseDecoration)
                        add(it)
                    }
                }
                presenter.repository.applyDecorationList2(mediaItem!!, storedList)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_camera_image_text, container, false)

        // mediaItem is set in onCreate from arguments; if it is absent, this line throws.
        if (mediaItem!!.isVideo()) {
            view.setBackgroundResource(android.R.color.transparent)
        }

        colorResourceLoader = EffectColorFactory(requireContext())

        containerView = view.findViewById<View>(R.id.container_view)!!
        decorationView = view.findViewById<DecorationView>(R.id.media_detail_decoration_view)!!

        // The controller is seeded from the argument list. From here on, edits are read back
        // through decorationController, not decorationList.
        decorationController = CropDecorationController(decorationView, this).apply {
            setDecorations(decorationList!!)
        }

        val decoration = textDecoration
        // While editing, restoreDecoration replaces textDecoration with the decoration at the same
        // index in the controller's list. If indexOf returns -1, nothing is replaced.
        if (decoration != null) {
            selectedIndex = decorationList!!.indexOf(decoration)
            restoreDecoration(selectedIndex)
        }
        // This is built after restoreDecoration, so the picker receives the restored
        // textDecoration.
        colorPicker = MediaTextColorPickerController(
            view,
            requireActivity(),
            ViewModelProvider(this).get(IntegerViewModel::class),
            requireContext(),
            disposables,
            events,
            mediaItem!!,
            presenter.pickerConfig,
            decorationView,
            decorationController,
            textDecoration,
            colorPickerListener,
        )

        // When d1_2.J(presenter) holds, the container's bottom constraint is cleared (-1 is
        // ConstraintLayout's unset value). A PortraitAspectLayout then handles its sizing, and
        // onConfigurationChanged refreshes it.
        if (d1_2.J(presenter)) {
            val layoutParams = containerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = -1
            containerView.layoutParams = layoutParams

            inputHelper = PortraitAspectLayout(context, containerView)
        }

        // The dialog opens straight away, with the decoration being edited (null for new text) and
        // no preset colour.
        showTextOverlayDialog(textDecoration, null)

        return view
    }

    /**
     * Stores the current text attributes and a fresh decoration list on the colour picker, then
     * starts sampling. In trial mode the host only requests its picker and nothing else happens.
     * Otherwise, a video posts COLOR_PICKER_FOR_VIDEO_STARTED, and an image is rendered again
     * without the edited text.
     */
    override fun onPickerOpen(data: EffectEditTextAttribute) {
        val controller = colorPicker
        controller.textAttribute = data
        controller.decorationList = controller.viewerController.copyDecorations()

        val context = controller.context
        val host = MediaUtils.getOrCreate(context, MediaPickerHost.KEY)
        if (host.isTrialMode()) {
            host.requestPicker(context, ContentFilter.NoOpContentFilterC.instance, MediaPickerParams())
        } else {
            controller.pickerPresenter =
                MediaItemSnapshotLoader(context, controller.lifecycleOwner, controller.renderer)
            controller.controllerToFragmentPublisher.subscribe(controller.decorationCallback)

            val sourceItem = controller.mediaItem
            if (sourceItem.isVideo()) {
                controller.fragmentSubject.post(EditorEvent.Type.COLOR_PICKER_FOR_VIDEO_STARTED, null)
            } else {
                // With the edited text removed, the rendered snapshot shows the other decorations
                // but not the text whose colour is being chosen.
                controller.textDecoration?.let {
                    val index = controller.viewerController.decorationList.indexOf(it)
                    controller.decorationList.removeAt(index)
                }
                val pickerPresenter = controller.pickerPresenter
                val decorations = controller.decorationList
                val listener = controller.colorSelectionHandler

                // 用当前的装饰列表生成取色用的媒体副本
                val item = sourceItem.clone()
                // An empty list is passed as null rather than as an empty list.
                item.decorationList = if (decorations.isEmpty()) null else decorations
                controller.renderer.loadImage(
                    controller.context, null, item, true, false, listener, false,
                )
            }
        }
    }

    override fun onDone(data: EffectEditTextAttribute) {
        // The edit is applied before logging. logTextDone compares against lastTextState and does
        // not touch the decorations.
        applyEditResult(data)
        // The listener is cleared before dismissing, so this fragment stops taking dialog
        // callbacks. onCancel and onUpdate do the same.
        textOverlayDialog.listener = null
        textOverlayDialog.dismiss()

        logTextDone(data)
    }

    override fun onStart() {
        super.onStart()
        val context = context
        if (context != null) {
            // Loads the media item through pickerConfig into a Glide DrawableTarget, whose success
            // and failure handlers are bound to this fragment.
            val drawableTarget = DrawableTarget(
                DrawableLoadCallback(2, this) as Function2<Drawable, Boolean, Unit>,
                FailureCallback(3, this) as Function1<GlideException, Unit>,
            )
            presenter.pickerConfig.loadImage(context, null, mediaItem!!, false, true, drawableTarget, false)
        }

        // The root view takes focus so that TextEditKeyListener receives key events.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(TextEditKeyListener(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // inputHelper is only set when the d1_2.J branch ran in onCreateView; otherwise this does
        // nothing.
        inputHelper?.updateSize()
    }

    override fun onCancel() {
        // Passing null means finishTextEdit writes back the argument decorationList for a video
        // only, and nothing from the controller.
        finishTextEdit(null)
        textOverlayDialog.listener = null
        textOverlayDialog.dismiss()
    }

    override fun onUpdate(data: EffectEditTextAttribute) {
        // While the colour picker is showing, an update only closes the picker and the dialog
        // stays open. Otherwise it behaves like onDone.
        if (colorPicker.colorPickerView.visibility == View.VISIBLE) {
            colorPicker.dismissColorPicker()
        } else {
            applyEditResult(data)
            textOverlayDialog.listener = null
            textOverlayDialog.dismiss()

            logTextDone(data)
        }
    }

    override fun releaseResources() {
        colorPicker.dismissColorPicker()
    }

    override fun onResume() {
        super.onResume()

        if ((MediaUtils.getOrCreate(requireActivity(), AppSettingsStore.KEY) as AppSettingsStore).isEdgeToEdgeEnabled()) {
            EdgeToEdge.setup(
                requireActivity().window, EdgeToEdgeConfig(
                    false,
                    true,
                    true,
                    BarColor.DEFAULT,
                    BarColor.DEFAULT
                ), EdgeToEdge.Mode.ONLY_FOR_GESTURE_NAVIGATION, false, IgnoreBooleanFunction()
            )
        }
    }

    /**
     * Builds a TextDecoration sized to the merged transform and adds it to the controller. Returns
     * null when the fragment has no context. When renderRect.visible is true, width and height
     * swap: a 1080×1920 transform gives x=1920, y=1080.
     */
    open fun createTextDecoration(text: String, data: EffectEditTextAttribute): TextDecoration? {
        context ?: return null

        val mainDecorationList = decorationController.decorationList

        val mergeTransform = mainDecorationList.mergeTransform
        val x: Int
        val y: Int
        if (mainDecorationList.renderRect.visible) {
            x = mergeTransform.getHeight().toInt()
            y = mergeTransform.getWidth().toInt()
        } else {
            x = mergeTransform.getWidth().toInt()
            y = mergeTransform.getHeight().toInt()
        }

        val newDecoration = TextDecorationFactory.create(
            text,
            data,
            requireContext().resources.displayMetrics,
            x,
            y,
            MediaUtils.getOrCreate(requireContext(), MediaPickerHost.KEY).fontDownLoader,
        )

        decorationController.addDecoration(newDecoration)
        return newDecoration
    }

    /**
     * One-shot listener that creates the new decoration on the next layout change of the view it
     * is attached to.
     */
    inner class LayoutRetryListener(val text:String, val attributes: EffectEditTextAttribute) : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removed first, so that a later layout pass cannot add a second decoration.
            v.removeOnLayoutChangeListener(this)
            finishTextEdit(createTextDecoration(text, attributes))
        }
    }

    fun applyEditResult(data: EffectEditTextAttribute) {
        val text = data.text
        // Empty text deletes the decoration being edited, if there is one, and finishes with null.
        if (TextUtils.isEmpty(text)) {
            textDecoration?.let { decorationController.removeDecoration(it) }
            finishTextEdit(null)
            return
        }

        if (textDecoration == null) {
            // The decoration is created after decorationView's next layout only if hideKeyboard
            // reports true and the window's soft input mode is no longer the ADJUST_NOTHING set in
            // onCreate. Otherwise it is created at once.
            if (MediaUtils.hideKeyboard(textOverlayDialog.activity, textOverlayDialog.view) &&
                (activity != null && activity!!.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)) {
                decorationView.addOnLayoutChangeListener(LayoutRetryListener(text, data))
            } else {
                finishTextEdit(createTextDecoration(text, data))
            }
        } else {
            // Updates the existing decoration in place. The cast throws if the dialog returns a
            // colour resource that is not an EditorType.
            val colorResource = data.colorResource as EditorType
            val strDecoration = textDecoration!!

            strDecoration.alignment = data.alignment
            strDecoration.colorResource = colorResource
            strDecoration.effectType = data.type // set effectType after colorResource
            // Offsets are recomputed once here for the new type and colour, and again below after
            // effectSize changes.
            strDecoration.updateEffectOffsets()

            // 文字变更
            if (strDecoration.textContent != text) {
                strDecoration.textContent = text
                strDecoration.recalculateLayout()
            }

            strDecoration.effectSize = data.scaledRatio
            strDecoration.updateEffectOffsets()

            val paint = strDecoration.textPaint
            val oldTextSize = paint.textSize
            // The dialog works in sizes relative to fontSize, and showTextOverlayDialog divides by
            // it. For example, a paint size of 72 with fontSize 2 is shown as 36, and 36 maps back
            // to 72 here, so no relayout happens.
            val newTextSize = data.textSize * strDecoration.fontSize
            // 文字大小变更
            if (oldTextSize != newTextSize) {
                paint.textSize = newTextSize
                strDecoration.recalculateLayout()
            }

            // timestamp holds the downloaded font id; showTextOverlayDialog reads it back into the
            // dialog's attributes.
            strDecoration.timestamp = data.downloadFontId

            // enabled stores whether the colour came from the picker; showTextOverlayDialog reads
            // it back as isPickedColor.
            strDecoration.enabled = data.isPickedColor

            finishTextEdit(strDecoration)
        }
    }

    /**
     * Builds the dialog's initial state, either from the decoration or from defaults. A non-null
     * nextEditColorResource overrides the decoration's colour and opens the dialog with its colour
     * view open.
     */
    fun showTextOverlayDialog(textDecoration: TextDecoration?, nextEditColorResource: EffectColorResource?) {
        val type: EffectType
        val alignment: Int
        val text: String
        // With no preset colour, new text defaults to plain white.
        var colorResource = nextEditColorResource ?: EditorType.SingleText(Color.WHITE)
        var textSize: Float
        var effectSize: Float
        var typeface: Typeface? = null
        var timestamp: Long = 0
        var isPickedColor: Boolean
        if (textDecoration != null) {
            text = textDecoration.textContent.toString()
            if (nextEditColorResource == null) {
                colorResource = textDecoration.colorResource
            }
            isPickedColor = textDecoration.enabled

            type = textDecoration.effectType
            var align = Gravity.CENTER
            // A decoration with empty text falls back to centre alignment.
            if (textDecoration.textContent.isNotEmpty()) {
                align = textDecoration.alignment
            }
            alignment = align
            val textPaint = textDecoration.textPaint
            // Turns the paint size back into the dialog's relative size; applyEditResult
            // multiplies by fontSize again.
            textSize = textPaint.textSize / textDecoration.fontSize
            effectSize = textDecoration.effectSize
            typeface = textDecoration.downloadTypeface
            timestamp = textDecoration.timestamp
            // Reported only on a plain reopen, not when the dialog is reopened with a preset
            // colour.
            if (!reeditReported && nextEditColorResource == null) {
                val logger = PickerTsLogger(containerView.context)
                logger.params["mediaLocation"] = d1_2.w(presenter)
                logger.setEntryType(d1_2.s(presenter))
                logger.setMediaType(d1_2.x(presenter))
                logger.setClickTarget(EditAction.TEXT_REEDIT)
                logger.sendStoryEvent(presenter.requestParams.storyData)
                reeditReported = true
            }
            // The baseline keeps the first opened state, so later reopens do not move it. Its
            // colour id comes from s4_2.e for the colour resource and type.
            if (lastTextState == null) {
                lastTextState = TextEditData(
                    type,
                    s4_2.e(colorResource, type),
                    text,
                )
            }
        } else {
            type = EffectType.REGULAR
            alignment = Gravity.CENTER
            text = ""
            // New text starts at size 36, effect size 0.5, regular type and centre alignment, with
            // no picked colour.
            textSize = 36f
            effectSize = 0.5f
            isPickedColor = false
        }
        // From here on a baseline exists, even for new text.
        if (lastTextState == null) {
            lastTextState = TextEditData()
        }
        val textAttribute = DisplayedTextAttribute(
            0,
            text,
            alignment,
            0,
            textSize,
            effectSize,
            type,
            typeface,
            timestamp,
            isPickedColor,
            MediaUtils.getOrCreate(requireContext(), MediaPickerHost.KEY).fontDownLoader,
        )
        // This stays null, so the bundle's "mapOfEffectTypeToColorResources" entry carries null.
        val colorResourcesOfRegular: Serializable? = null
        val loader = colorResourceLoader
        // Per effect type, a map from a colour int to its colour resource. The key is the text
        // colour for REGULAR, CARTOON and DOWNLOAD_FONT, the shadow colour for GRADIENT, keyColor
        // for UNDERLINE and effectColor for HIGHLIGHT. LinkedHashMap keeps the array order, and a
        // later entry with an equal key replaces the earlier one.
        val map = EnumMap<EffectType, Map<Int, EditorType>>(EffectType::class.java)
        MapUtils.prepare(map)
        val loaderContext = loader.context

        map[EffectType.REGULAR] =
            EffectColorFactory.createSingleTexts(
                EffectColorFactory.getColorsFromResource(loaderContext, R.array.media_picker_edit_colors),
            ).associateByTo(LinkedHashMap(), EditorType.SingleText::textColor)

        // CARTOON and GRADIENT both come from createSingleTextWithShadows, with the palette in
        // different argument slots and a different last argument.
        val colorResourcesForStrong = EffectColorFactory.createSingleTextWithShadows(
            loader, EffectColorFactory.getColorsFromResource(loaderContext, R.array.media_picker_edit_colors), null, 2,
        )
        map[EffectType.CARTOON] =
            colorResourcesForStrong.associateByTo(LinkedHashMap(), EditorType.SingleTextWithShadow::textColor)

        val colorResourcesForShadow = EffectColorFactory.createSingleTextWithShadows(
            loader, null, EffectColorFactory.getColorsFromResource(loaderContext, R.array.media_picker_edit_colors), 1,
        )
        map[EffectType.GRADIENT] =
            colorResourcesForShadow.associateByTo(LinkedHashMap(), EditorType.SingleTextWithShadow::shadowColor)

        val colorResourcesForUnderline = EffectColorFactory.createHighlights(
            EffectColorFactory.getColorsFromResource(loaderContext, R.array.media_picker_edit_type_underline_text_colors),
            EffectColorFactory.getColorsFromResource(loaderContext, R.array.media_picker_edit_type_underline_effect_colors),
            EffectColorFactory.getColorsFromResource(loaderContext, R.array.media_picker_edit_colors),
        )
        map[EffectType.UNDERLINE] =
            colorResourcesForUnderline.associateByTo(LinkedHashMap(), EditorType.Highlight::keyColor)

        val colorResourcesForHighlightWithShadow = EffectColorFactory.createHighlights(
            EffectColorFactory.getColorsFromResource(loaderContext, R.array.media_picker_edit_type_strong_text_colors),
            EffectColorFactory.getColorsFromResource(loaderContext, R.array.media_picker_edit_colors),
            EffectColorFactory.getColorsFromResource(loaderContext, R.array.media_picker_edit_colors),
        )
        map[EffectType.HIGHLIGHT] =
            colorResourcesForHighlightWithShadow.associateByTo(LinkedHashMap(), EditorType.Highlight::effectColor)

        val colorResourcesForDownloadFont = EffectColorFactory.createSingleTexts(
            EffectColorFactory.getColorsFromResource(loaderContext, R.array.media_picker_edit_colors),
        )
        map[EffectType.DOWNLOAD_FONT] = colorResourcesForDownloadFont.associateByTo(LinkedHashMap(), EditorType.SingleText::textColor)

        // The colour view starts enabled but closed, and opens when a preset colour is given.
        var pickerSate: EditorControlState = EditorControlState.COLOR_SELECT_VIEW_ENABLE_BUT_CLOSED
        if (nextEditColorResource != null) {
            pickerSate = EditorControlState.COLOR_SELECT_VIEW_ENABLE
        }

        val dialogTheme = getDialogTheme()
        val dialog = TextEditDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("displayedTextAttribute", textAttribute)
        bundle.putParcelable("initColorResourceOfDecoration", colorResource)
        bundle.putSerializable("mapOfEffectTypeToColorResources", colorResourcesOfRegular)
        bundle.putSerializable("mapOfEffectTypeToColorResourceMap", map)
        bundle.putInt("dialogTheme", dialogTheme)
        bundle.putSerializable("pickableStateOfColorResource", pickerSate)
        dialog.arguments = bundle
        // Stored before show, because the dialog callbacks and finishTextEdit read
        // textOverlayDialog.
        textOverlayDialog = dialog
        dialog.listener = this
        dialog.show(parentFragmentManager, "textOverlay")
    }

    // 保存文本编辑的结果并通知编辑完成
    open fun finishTextEdit(newDecoration: TextDecoration?) {
        // Clears the lock that onCreate set on a video item.
        mediaItem!!.isLocked = false
        if (newDecoration == null) {
            // With no result, a video gets the full argument list back in place of the reduced
            // list from onCreate. Images write nothing here.
            if (mediaItem!!.isVideo() && decorationList != null) {
                presenter.repository.applyDecorationList2(
                    mediaItem!!,
                    decorationList!!,
                )
            }
        } else {
            // A result writes the controller's current decorations, which already contain the new
            // or updated decoration.
            presenter.repository.applyDecorationList2(mediaItem!!, decorationController.copyDecorations())
        }
        disposables.post(EditorEvent.Type.TEXT_CLICK_DONE, null)

        MediaUtils.hideKeyboard(textOverlayDialog.activity, textOverlayDialog.view)
    }

    fun logTextDone(data: EffectEditTextAttribute) {
        // Empty text is not logged, since applyEditResult treats it as a removal.
        if (data.text.isEmpty()) {
            return
        }

        val oldText = lastTextState
        val type = data.type
        val colorId = data.selectedColor
        // A null baseline counts as changed, so the event is sent.
        val isSameType = oldText != null && oldText.effectType == type
        val isSameColor = oldText != null && oldText.colorId == colorId
        val isSameText = oldText != null && oldText.text == data.text
        if (isSameType && isSameColor && isSameText) {
            return
        }

        val logger = PickerTsLogger(containerView.context)
        logger.params["mediaLocation"] = d1_2.w(presenter)
        logger.setEntryType(d1_2.s(presenter))
        logger.setMediaType(d1_2.x(presenter))
        logger.setClickTarget(EditAction.TEXT_DONE)

        // Without a context the method returns here and no event is sent.
        val context = context ?: return
        // Looks the colour id up in the PaintColor values. When nothing is found, the event is
        // sent without colour or theme parameters.
        HostUtils.findColor(
            context, data.isPickedColor, colorId, colorResources,
        )?.let {
            logger.params["textColorId"] = it.value
            if (type == EffectType.DOWNLOAD_FONT) {
                // Downloaded fonts use a fixed theme id; other types use their label string.
                logger.setThemeId("huifont")
            } else {
                logger.setThemeId(context.getString(type.labelRes))
            }
        }
        logger.sendStoryEvent(presenter.requestParams.storyData)
    }

    fun restoreDecoration(selectedIndex: Int) {
        // -1 means new text, so there is nothing to restore.
        if (selectedIndex == -1) {
            return
        }
        val decoration: MediaDecoration?
        synchronized(decorationController.decorationList) {
            decoration = if (decorationController.decorationList.decorations.size <= selectedIndex) {
                null
            } else {
                decorationController.decorationList.get(selectedIndex)
            }
        }
        // Only a TextDecoration replaces textDecoration; any other decoration type at that index
        // is ignored.
        if (decoration is TextDecoration) {
            textDecoration = decoration
        }
    }

    companion object {
        @JvmField
        val colorResources = PaintColor.values()
    }

    /** The colour picker's way back to this screen (BackgroundDrawableAction closes its text dialog). */
    inner class ColorPickerCallbacks : MediaTextColorPickerController.Callbacks {
        /**
         * Lets the colour picker reach this enclosing fragment.
         */
        @JvmField val fragment: TextOverlayFragment = this@TextOverlayFragment
        fun getFragment(): TextOverlayFragment = fragment
    }

    /**
     * Built when the fragment is constructed, so it exists before onCreateView passes it to the
     * colour picker.
     */
    val colorPickerListener = ColorPickerCallbacks()
    /**
     * Stays null unless the d1_2.J branch in onCreateView ran.
     */
    var inputHelper: PortraitAspectLayout? = null
}
