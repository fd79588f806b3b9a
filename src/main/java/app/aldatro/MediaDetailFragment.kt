/*
 * Shows the picker's media items one per page in a swipeable pager, with a header of editing
 * buttons, a bottom bar with send and save, and an optional selection check box. onCreate starts
 * the event session, and onCreateView builds the views and adapter and then binds the opening page
 * through onPageSelected. Each page change stores the item in currentItem, mirrors it to
 * presenter.currentItem, validates it, recomputes header and bottom-bar state, and re-subscribes
 * to that item's streams. onHidden stops the session and drops the subscriptions, and onShown
 * restarts the session and rebinds. DetailActionListener receives editor actions and toggles the
 * bars between normal and full view.
 */
package app.aldatro

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.decoration.BaseDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.decoration.text.TextDecoration
import com.linecorp.line.media.picker.base.item.MediaItemList
import com.linecorp.line.media.picker.fragment.detail.MediaImageViewPager
import com.linecorp.lorlevik.R

import action.MediaDetailActionHandler
import app.capture.FeatureDialogs
import app.diagnostics.Logger2
import app.disposal.DisposalUtils
import app.camera.editor.EditorHost
import app.editor.params.EditorEvent
import app.events.StreamSession
import focus.FocusUtils
import app.media3.MediaItemUtils
import app.orientation.OrientationController
import app.media.picker.FailureCallback
import app.plugin.AppSettingsStore
import app.plugin.ContentFilter
import app.plugin.MediaPickerHost
import prefs.EditPrefKey
import app.state.BooleanLiveDataViewModel
import app.subscriptions.SubscriptionSet
import app.task.CancelHandle
import app.util2.HostUtils
import mediapicker.ui.BaseMediaPickerFragment

/**
 * Registers itself as the pager's page listener and the check box's listener in onCreateView. Most
 * members dereference the views with !!, so they may run only after onCreateView has assigned
 * them; before that they throw NullPointerException.
 */
class MediaDetailFragment : BaseMediaPickerFragment(), ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener, EditorHost {

    /**
     * Fetched in onCreate and used only for the short pulse when a decoration aligns; the null
     * check there tolerates a missing vibrator.
     */
    var vibrator: Vibrator? = null
    var viewPager: MediaImageViewPager? = null
    var pagerAdapter: MediaImagePagerAdapter? = null
    var headerView: AldaTroHeaderHolder? = null
    @JvmField var bottomView: DefaultBottomController? = null
    var orientationHelper: OrientationController? = null
    @JvmField var selectCheckBox: CheckBox? = null
    /**
     * Visible while the selected page has no item, hidden once an item is bound.
     */
    var progressView: View? = null

    /**
     * The item on the selected page, or null when the adapter has no list or no item at that
     * position. onPageSelected copies it into presenter.currentItem so both sides refer to the
     * same item.
     */
    @JvmField var currentItem: PickerMediaItem? = null
    /**
     * Read once in onCreateView to set bottomView.visible, so later changes to it have no effect
     * on an existing view.
     */
    @JvmField var isEditLocked = false
    /**
     * True only when validateMediaItem returned 0 for the current item. It enables the send button
     * and is part of isTypeOk, so a nonzero code hides every header edit button.
     */
    var isCurrentEditable = false
    /**
     * The page to open on; onShown scrolls the pager back to it, and each page selection updates
     * it.
     */
    @JvmField var currentPosition = 0
    /**
     * Handed to the adapter in onCreateView, so it must be set before the view is created for the
     * first page to bind an item.
     */
    @JvmField var mediaItems: MediaItemList? = null
    /**
     * Created and started in onCreate, stopped in onHidden and started again in onShown.
     */
    var streamSession: StreamSession? = null
    /**
     * Holds the two subscriptions of the bound page; disposing it on a page change or in onHidden
     * releases both together.
     */
    var subscription: SubscriptionSet? = null
    /**
     * Copied from isSupportAgifExtension at the end of onCreateView; false until then.
     */
    var allowImageEdit = false
    /**
     * Copied from isEnabledRotation; when true, VR-projected images lose the edit buttons.
     */
    var allowVideoEdit = false
    /**
     * Videos get edit buttons only when this is true.
     */
    var isFromCamera = false
    /**
     * Mirrors multiSelectable and also picks the save button's left margin.
     */
    var showCheckBox = false
    /**
     * Created on the first avatar-effect click and kept, so later clicks do not open a second
     * dialog.
     */
    var avatarProgressDialog: Dialog? = null
    var isAvatarPrepared = false
    @JvmField var sourceId: String? = null
    @JvmField var sourceName: String? = null

    var isFullViewMode = false
    /**
     * -1 until the first page with an item is bound, then the last such position.
     */
    var lastSelectedPosition = -1

    /**
     * Returns true only when it started a picker request, which needs an edited current item and
     * the host in trial mode. It returns false when detached from a context or when there is no
     * item.
     */
    fun showAvatarIntroIfNeeded(): Boolean {
        val ctx = context ?: return false
        val wrapper = MediaUtils.getOrCreate(ctx, MediaPickerHost.KEY) as MediaPickerHost
        val item = currentItem
        if (item != null && item.isEdited && wrapper.isTrialMode) {
            wrapper.requestPicker(ctx, ContentFilter.NoOpContentFilterB.instance, AvatarIntroCallback())
            return true
        }
        return false
    }

    override fun onPageSelected(position: Int) {
        // Selection events can arrive after the fragment is detached; without an activity nothing
        // is bound.
        if (activity == null) return

        // A null adapter list yields a null item, which takes the early return below.
        currentItem = pagerAdapter!!.mediaItems?.get(position)
        presenter.currentItem = currentItem
        currentPosition = position

        // With no item there is nothing to validate or bind, so the bars and selection are left as
        // they were; the previous page's subscriptions are dropped.
        if (currentItem == null) {
            subscription?.dispose()
            progressView!!.visibility = View.VISIBLE
            return
        }
        // An item is present, so the spinner is hidden before the item is validated.
        progressView!!.visibility = View.GONE

        // Any nonzero code from validateMediaItem marks the item not editable, which disables send
        // and hides the header buttons.
        isCurrentEditable = (currentItem != null &&
                presenter.repository.validateMediaItem(context, currentItem, 5) == 0)

        // Must follow the validation, because updateBottomBar and the updateEditButtons it calls
        // both read isCurrentEditable.
        updateBottomBar()
        updateSelectionCheckBox()

        lastSelectedPosition = position
        // Posted after the item, position and bars are updated, so listeners see the new page's
        // state.
        fragmentSubject.post(EditorEvent.Type.DETAIL_CHANGE_PAGE, null)

        // Disposes the previous page's subscriptions so their handlers stop firing for an item
        // that is no longer shown.
        subscription?.let {
            if (!it.isDisposed) it.dispose()
        }
        // A disposed set is not reused. Because the previous set is disposed just above, every
        // bound page after the first gets a new SubscriptionSet.
        if (subscription == null || subscription!!.isDisposed) {
            subscription = SubscriptionSet()
        }

        // The item stream is looked up by the item's id; each handler receives this fragment and a
        // tag, 0 here and 1 for the state holder.
        val dl = presenter.repository.getItemObservable(currentItem!!.id)
            .i(MediaDetailEventHandler(this, 0))

        val subj = stateHolder.i(MediaDetailEventHandler(this, 1))

        // Both results go into the same set, so one dispose releases them together.
        subscription!!.add(dl)
        subscription!!.add(subj)
    }

    /**
     * Rebinds whatever page the pager currently shows, after telling the adapter its data may have
     * changed.
     */
    fun refresh() {
        Logger2.debug("LMediaDetailFg", "refresh")
        if (currentItem == null) {
            progressView!!.visibility = View.VISIBLE
        } else {
            progressView!!.visibility = View.GONE
        }
        // Runs before onPageSelected so the adapter's list is current when the item is read from
        // it.
        pagerAdapter!!.notifyDataSetChanged()
        onPageSelected(viewPager!!.currentItem)
    }

    /**
     * Leaves full view mode; the check box returns only when multi-select is on.
     */
    fun showBars() {
        isFullViewMode = false
        headerView!!.rootView.visibility = View.VISIBLE
        selectCheckBox!!.visibility = if (showCheckBox) View.VISIBLE else View.GONE
        bottomView!!.baseView.visibility = View.VISIBLE
    }

    /**
     * Enters full view mode. The check box is left as it is; onEditingDecoration2 hides it
     * separately.
     */
    fun hideBars() {
        isFullViewMode = true
        headerView!!.rootView.visibility = View.GONE
        bottomView!!.baseView.visibility = View.GONE
    }

    /**
     * The listener is detached while the box is set programmatically; otherwise setChecked would
     * call onCheckedChanged, which selects or deselects in the repository and calls back into this
     * method.
     */
    fun updateSelectionCheckBox() {
        val index = if (currentItem != null) currentItem!!.selectedIndex else -1
        Logger2.debug("LMediaDetailFg", ": currentMediaItem.selectedIndex $index")
        val index2 = if (currentItem != null) currentItem!!.selectedIndex else -1

        selectCheckBox!!.setOnCheckedChangeListener(null)
        // The label is 1-based: selectedIndex 0 shows "1" and 4 shows "5", while -1 (unselected or
        // no item) unchecks the box and clears its text.
        if (index2 >= 0) {
            selectCheckBox!!.setChecked(true)
            selectCheckBox!!.text = (index2 + 1).toString()
            selectCheckBox!!.contentDescription = context!!.getString(R.string.access_picker_selected)
        } else {
            selectCheckBox!!.setChecked(false)
            selectCheckBox!!.text = ""
            selectCheckBox!!.contentDescription = context!!.getString(R.string.access_picker_unselected)
        }

        // Type 1 reads as video; any other value, including -1 for no item, reads as photo. This
        // description replaces the one set in the branch above.
        val mediaType = if (currentItem != null) currentItem!!.getMediaType() else -1
        val accessResId = if (mediaType == 1) R.string.access_picker_video else R.string.access_picker_photo
        selectCheckBox!!.contentDescription = getString(accessResId)

        // Reattached only after all programmatic changes, so only user taps reach
        // onCheckedChanged.
        selectCheckBox!!.setOnCheckedChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Recomputes which header buttons and new-icon dots show for the current item, then applies
     * them to the image or video header. Without a context nothing changes.
     */
    fun updateEditButtons() {
        val ctx = context ?: return

        val item = currentItem
        // No item or a zero file size allows no editing. For type 0 an image is editable unless
        // allowImageEdit is on and the item is a GIF; with allowVideoEdit on, VR-projected images
        // are excluded too. For example, a GIF with allowImageEdit true gives false, and a JPEG
        // with both flags false gives true. Type 1 follows isFromCamera, and other types give
        // false.
        val showAnyEdit = if (item != null && item.getFileSize() > 0L) {
            when (item.getMediaType()) {
                0 -> {
                    var editable = !(allowImageEdit && item.isGif())
                    if (allowVideoEdit) {
                        editable = editable && !item.isVrProjected()
                    }
                    editable
                }
                1 -> isFromCamera
                else -> false
            }
        } else false

        val pp = presenter.requestParams

        val sourceIdArg = sourceId
        val sourceNameArg = sourceName
        val storyMode = d1_2.J(presenter)
        val textPresent = d1_2.C(presenter)
        val audioEnabled = pp.isEnabledAudioOption
        val videoMode = isCurrentEditable
        val allowUploadBalloon = showAnyEdit
        val drawEnabled = !pp.isEnabledDraw
        val editorButtons = pp.editorButtonAvailable
        val hasOcrData = pp.mediaOcrData != null

        // Its canShowOcr, canShowSticker and canShowDoodle results feed the ebce, ebce-new-icon
        // and avatar flags below.
        val headerState = EditorHeaderState(
            ctx, item, sourceIdArg, sourceNameArg,
            storyMode, textPresent, audioEnabled, videoMode,
            allowUploadBalloon, drawEnabled, editorButtons, hasOcrData
        )

        // Built only for type 0 items; null hides the image header.
        val imageHeaderData = if (item != null && item.getMediaType() == 0) {
            // Every button flag below is ANDed with this, so a failed validation or a non-editable
            // item hides all of them.
            val isTypeOk = showAnyEdit && videoMode

            // Crop is hidden while the audio option is on, or when storyMode and textPresent are
            // both true.
            val cropVisible = isTypeOk && !audioEnabled && (!storyMode || !textPresent) &&
                    MediaUtils.isTrue(editorButtons?.isTrimButtonEnable)

            val ebceVisible = isTypeOk && headerState.canShowOcr()

            val doodleVisible = isTypeOk && MediaUtils.isTrue(editorButtons?.isDoodleEnable)
            // The dot counts as already shown when isNewIconEnable is false or when the stored
            // preference is true. A missing preference compares unequal to true, so it counts as
            // not yet shown.
            val doodleNewDotShown = MediaUtils.isTrue(editorButtons?.isNewIconEnable?.not()) ||
                    (MediaUtils.getOrCreate(ctx, AppSettingsStore.KEY) as AppSettingsStore)
                        .getEntryValue(EditPrefKey.MEDIA_EDIT_DOODLE_NEW_DOT_SHOWN_ONCE) as Boolean? == true

            val textVisible = isTypeOk && MediaUtils.isTrue(editorButtons?.isTextEnable)
            val textNewDotShown = MediaUtils.isTrue(editorButtons?.isNewIconEnable?.not()) ||
                    (MediaUtils.getOrCreate(ctx, AppSettingsStore.KEY) as AppSettingsStore)
                        .getEntryValue(EditPrefKey.MEDIA_EDIT_DOODLE_NEW_DOT_SHOWN_ONCE) as Boolean? == true

            val ebceNewIconVisible = ebceVisible && headerState.canShowSticker()

            val maskingVisible = isTypeOk && MediaUtils.isTrue(editorButtons?.isValraRelEnable)
            // Evaluates the preference only when masking is visible; otherwise the flag is false.
            val maskingNewDotShown = maskingVisible &&
                    (MediaUtils.isTrue(editorButtons?.isNewIconEnable?.not()) ||
                    (MediaUtils.getOrCreate(ctx, AppSettingsStore.KEY) as AppSettingsStore)
                        .getEntryValue(EditPrefKey.MEDIA_EDIT_MASKING_EFFECT_RED_DOT_SHOWN_ONCE) as Boolean? == true)

            val filterVisible = isTypeOk && MediaUtils.isTrue(editorButtons?.isCropRotateEnable)

            val avatarVisible = isTypeOk && headerState.canShowDoodle()

            val lastClickAvatar = (MediaUtils.getOrCreate(ctx, AppSettingsStore.KEY) as AppSettingsStore)
                .getEntryValue(EditPrefKey.MEDIA_EDIT_AVATAR_EFFECT_LAST_CLICK_TIME) as Long?
            val avatarNotClicked = -1L > (lastClickAvatar ?: 0L)
            val avatarNewIconVisible = avatarVisible &&
                    MediaUtils.isTrue(editorButtons?.isNewIconEnable) && avatarNotClicked

            // OCR needs both the picker's OCR data and an editable item
            val ocrVisible = isTypeOk && showAnyEdit && hasOcrData &&
                    MediaUtils.isTrue(editorButtons?.isOcrEnable)

            // The arguments are positional and must match the constructor's order. Each new-icon
            // flag is ANDed with its button's visibility, so a dot never shows without its button.
            EditorHeaderState.ImageHeaderViewData(
                isTypeOk,
                cropVisible,
                ocrVisible,
                doodleVisible,
                doodleVisible && !doodleNewDotShown,
                textVisible,
                textVisible && !textNewDotShown,
                ebceVisible,
                ebceVisible && ebceNewIconVisible,
                maskingVisible,
                maskingVisible && !maskingNewDotShown,
                filterVisible,
                avatarVisible,
                avatarVisible && avatarNewIconVisible,
                item,
                sourceIdArg,
                sourceNameArg
            )
        } else null

        val img = headerView!!.imageHeader
        // The image header is shown only when the item is an image; a video or no item hides it.
        img.baseView.visibility = if (imageHeaderData != null) View.VISIBLE else View.GONE

        imageHeaderData?.let { data ->
            img.doodleContainer.visibility = if (data.isDoodleButtonVisible) View.VISIBLE else View.GONE
            img.doodleNewIcon.visibility = if (data.isDoodleButtonNewIconVisible) View.VISIBLE else View.GONE
            img.valraRelContainer.visibility = if (data.isValraRelButtonVisible) View.VISIBLE else View.GONE
            img.valraRelNewIcon.visibility = if (data.isValraRelNewIconVisible) View.VISIBLE else View.GONE
            img.textContainer.visibility = if (data.isTextButtonVisible) View.VISIBLE else View.GONE
            img.textNewIcon.visibility = if (data.isTextButtonNewIconVisible) View.VISIBLE else View.GONE
            img.stickerButton.visibility = if (data.isStickerButtonVisible) View.VISIBLE else View.GONE
            img.avatarEffectContainer.visibility = if (data.isAvatarEffectButtonVisible) View.VISIBLE else View.GONE
            img.avatarNewIcon.visibility = if (data.isAvatarEffectButtonNewIconVisible) View.VISIBLE else View.GONE
            img.filterContainer.visibility = if (data.isFilterButtonVisible) View.VISIBLE else View.GONE
            img.filterNewIcon.visibility = if (data.isFilterButtonNewIconVisible) View.VISIBLE else View.GONE
            img.cropButton.visibility = if (data.isCropButtonVisible) View.VISIBLE else View.GONE
            img.ocrButton.visibility = if (data.isOcrButtonVisible) View.VISIBLE else View.GONE

            // A null title hides the title view instead of leaving stale text from the previous
            // page; the subtitle below follows the same rule.
            img.titleView.run {
                val title = data.title
                if (title != null) {
                    this.setText(title)
                    this.visibility = View.VISIBLE
                } else {
                    this.visibility = View.GONE
                }
            }
            img.subTitleView.run {
                val subTitle = data.subTitle
                if (subTitle != null) {
                    this.text = subTitle
                    this.visibility = View.VISIBLE
                } else {
                    this.visibility = View.GONE
                }
            }
        }

        // Same derivation as the image branch, with two differences: ebce also requires isBelow4K,
        // and the mute state and below-4K flag are passed on.
        val videoHeaderData = if (item != null && item.getMediaType() == 1) {
            val isTypeOk = showAnyEdit && videoMode

            val trimVisible = isTypeOk && MediaUtils.isTrue(editorButtons?.isTrimButtonEnable)

            val ebceVisible = isTypeOk && headerState.canShowOcr() && MediaUtils.isBelow4K(item)

            val doodleVisible = isTypeOk && MediaUtils.isTrue(editorButtons?.isDoodleEnable)
            val doodleNewDotShown = MediaUtils.isTrue(editorButtons?.isNewIconEnable?.not()) ||
                    (MediaUtils.getOrCreate(ctx, AppSettingsStore.KEY) as AppSettingsStore)
                        .getEntryValue(EditPrefKey.MEDIA_EDIT_DOODLE_NEW_DOT_SHOWN_ONCE) as Boolean? == true

            val textVisible = isTypeOk && MediaUtils.isTrue(editorButtons?.isTextEnable)
            val textNewDotShown = MediaUtils.isTrue(editorButtons?.isNewIconEnable?.not()) ||
                    (MediaUtils.getOrCreate(ctx, AppSettingsStore.KEY) as AppSettingsStore)
                        .getEntryValue(EditPrefKey.MEDIA_EDIT_DOODLE_NEW_DOT_SHOWN_ONCE) as Boolean? == true

            val ebceNewIconVisible = ebceVisible && headerState.canShowSticker()

            val filterVisible = isTypeOk && MediaUtils.isTrue(editorButtons?.isCropRotateEnable)

            val avatarVisible = isTypeOk && headerState.canShowDoodle()

            val lastClickAvatar = (MediaUtils.getOrCreate(ctx, AppSettingsStore.KEY) as AppSettingsStore)
                .getEntryValue(EditPrefKey.MEDIA_EDIT_AVATAR_EFFECT_LAST_CLICK_TIME) as Long?
            val avatarNotClicked = -1L > (lastClickAvatar ?: 0L)
            val avatarNewIconVisible = avatarVisible &&
                    MediaUtils.isTrue(editorButtons?.isNewIconEnable) && avatarNotClicked

            EditorHeaderState.VideoHeaderViewData(
                isTypeOk,
                item.isMute(),
                trimVisible,
                doodleVisible,
                doodleVisible && !doodleNewDotShown,
                textVisible,
                textVisible && !textNewDotShown,
                ebceVisible,
                ebceVisible && ebceNewIconVisible,
                MediaUtils.isBelow4K(item),
                filterVisible,
                avatarVisible,
                avatarVisible && avatarNewIconVisible,
                item,
                sourceIdArg,
                sourceNameArg
            )
        } else null

        val videoHeader = headerView!!.videoHeader
        videoHeader.baseView.visibility = if (videoHeaderData != null) View.VISIBLE else View.GONE
        // Bound even with null, which it receives whenever the current item is not a video.
        videoHeader.bindState(videoHeaderData)
    }

    /**
     * Refreshes the header first so header and bottom bar describe the same item.
     */
    fun updateBottomBar() {
        updateEditButtons()
        val item = currentItem

        // The save button is shown for changed items, or always when the picker asks for it
        val isChanged = if (item == null) {
            false
        } else if (d1_2.J(presenter)) {
            true
        } else if (item.getMediaType() == 1) {
            item.isEdited
        } else if (presenter.requestParams.isEnabledAudioOption) {
            // With the audio option on, a non-video item counts as changed when it has more than
            // one decoration, has crop data, or its first decoration reports a change. For
            // example, one unchanged decoration and no crop gives false.
            val list = item.decorationList
            val hasMultipleDecorations = list != null && list.decorations.size > 1
            val hasEditState = item.mediaCropData != null
            val firstDecoration = list?.get(0)
            val isChangedDecoration = firstDecoration is BaseDecoration && firstDecoration.isChanged()
            hasMultipleDecorations || hasEditState || isChangedDecoration
        } else {
            item.isEdited
        }
        // A picker that supports saving shows the button even for unchanged items.
        val showSaveButton = isChanged || presenter.requestParams.isSupportSaveFunction

        // Send follows the same validation result that gates the header buttons.
        val enableSend = isCurrentEditable

        val bottom = bottomView!!.bottomPresenter
        bottom.updateSendButton(enableSend)
        bottom.saveButton.visibility = if (showSaveButton) View.VISIBLE else View.GONE
    }

    /**
     * Undoes onHidden. The pager returns to the saved position, the stopped session starts again,
     * and refresh rebinds that page and subscribes anew.
     */
    override fun onShown() {
        super.onResume()
        viewPager!!.setCurrentItem(currentPosition)
        streamSession!!.start()
        refresh()
    }

    /**
     * Taps on a page with no item are ignored. Checking selects the item through the repository
     * and unchecking deselects it; the box is then redrawn from the item's updated selectedIndex.
     */
    override fun onCheckedChanged(cb: CompoundButton?, checked: Boolean) {
        val item = currentItem ?: return

        if (checked) {
            presenter.repository.selectMediaItemDefault(activity, currentItem!!)
        } else {
            presenter.repository.deselectMediaItem2(item, true)
        }
        updateSelectionCheckBox()
    }

    /**
     * Releases what the visible page holds: the bottom bar's selection subscription, any open
     * tooltip, pending avatar work, the session and the page subscriptions. It then clears the
     * activity-scoped flag, which other fragments of the same activity can observe.
     */
    override fun onHidden() {
        DisposalUtils.dispose(bottomView!!.selectionSubscription)
        bottomView!!.bottomPresenter.run {
            tooltip?.tooltip?.dismiss()
            (avatarDecor?.value as CancelHandle?)?.cancel()
        }

        streamSession!!.stop()

        subscription?.let {
            if (!it.isDisposed) it.dispose()
        }

        ViewModelProvider(requireActivity())
            .get(BooleanLiveDataViewModel::class).enabled.setValue(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the orientation helper react after the base class has applied the new
        // configuration.
        orientationHelper!!.onConfigurationChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started before any view exists, so editor actions can reach DetailActionListener as soon
        // as the fragment is created.
        streamSession = StreamSession(fragmentSubject, DetailActionListener())
        streamSession!!.start()
        vibrator = MediaItemUtils.getVibrator(requireContext())
        // Set unconditionally here, so onClickAvatarEffect2 takes the progress-dialog branch for
        // any fragment that has passed onCreate.
        isAvatarPrepared = true
        Logger2.debug("LMediaDetailFg", "Avatar prepared. status: null")
    }

    /**
     * Builds every view and helper before binding the first page, because onPageSelected and the
     * update methods it calls dereference all of them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_media_detail, container, false)

        viewPager = root.findViewById(R.id.media_view_pager)
        headerView = AldaTroHeaderHolder(
            root.findViewById<ViewGroup>(R.id.media_picker_header_layout),
            presenter,
            fragmentSubject
        )

        orientationHelper = OrientationController(context, FailureCallback(1, this) as (Boolean) -> Unit)

        val bottomViewLayout = root.findViewById<ViewGroup>(R.id.media_picker_bottom_layout)!!
        bottomView = DefaultBottomController(presenter, fragmentSubject, bottomViewLayout, BottomBarListener())
        bottomView!!.bottomPresenter.run {
            baseView.visibility = View.VISIBLE
        }

        // Applies isEditLocked as it stands at view creation.
        bottomView!!.visible = !isEditLocked

        val checkBox = root.findViewById<CheckBox>(R.id.media_detail_item_check_box)
        selectCheckBox = checkBox

        // Resizes the badge text to its length. setText reports the whole new text as count, so
        // "9" is drawn at 15sp, "10" at 14sp and "100" at 13sp.
        selectCheckBox!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textSizeSp = when {
                    count > 2 -> 13f
                    count > 1 -> 14f
                    else -> 15f
                }
                selectCheckBox!!.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, textSizeSp)
            }
        })
        progressView = root.findViewById(R.id.media_detail_progress)

        pagerAdapter = MediaImagePagerAdapter(
            childFragmentManager,
            presenter,
            fragmentSubject,
            uiCallback,
            events
        )
        // The adapter receives the fragment's list; it is notified at once so the pager sees the
        // items before it is attached.
        pagerAdapter!!.mediaItems = mediaItems
        pagerAdapter!!.notifyDataSetChanged()

        viewPager!!.setAdapter(pagerAdapter)
        viewPager!!.addOnPageChangeListener(this)

        // Swiping between pages is turned off with the audio option or when d1_2.J(presenter)
        // returns true, which keeps the user on the opening item.
        viewPager!!.setDisableScrollHorizontally(
            presenter.requestParams.isEnabledAudioOption || d1_2.J(presenter)
        )

        showCheckBox = presenter.requestParams.multiSelectable
        selectCheckBox!!.visibility = if (showCheckBox) View.VISIBLE else View.GONE
        selectCheckBox!!.setClickable(true)

        // The save button moves left when there is no check box to make room for.
        val saveButtonResId = if (showCheckBox) R.dimen.detail_save_left_margin
        else R.dimen.detail_save_without_check_left_margin

        bottomView!!.bottomPresenter.run {
            val params = saveButton.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = saveButton.context.resources.getDimensionPixelSize(saveButtonResId)
        }

        // Each new view starts out of full view mode with the bars visible.
        showBars()

        val pp = presenter.requestParams
        // These are copied before onPageSelected below, because updateEditButtons reads them.
        allowImageEdit = pp.isSupportAgifExtension
        allowVideoEdit = pp.isEnabledRotation
        isFromCamera = presenter.cameraHelper.isAvailable()
        // ViewPager reports no selection for the page it opens on, so that page is bound here.
        onPageSelected(currentPosition)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The page's subscriptions and session are let go in onHidden; nothing else is held.
    override fun releaseResources() {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Given to the StreamSession in onCreate. Each override runs the base handler first and then
     * updates this fragment.
     */
    inner class DetailActionListener : MediaDetailActionHandler() {

        override fun onDecorationAligned2() {
            super.onDecorationAligned2()
            // Only a short pulse, and only when a vibrator was obtained.
            vibrator?.let { MediaItemUtils.vibrateShort(it) }
        }

        override fun onClickAvatarEffect2(currentItem: PickerMediaItem) {
            super.onClickAvatarEffect2(currentItem)
            // When the unavailable dialog is shown, the click is not recorded and no progress
            // appears.
            if (FeatureDialogs.showUnavailableDialog(this@MediaDetailFragment.requireContext())) {
                return
            }

            val fragment = this@MediaDetailFragment
            val prefs = MediaUtils.getOrCreate(fragment.requireContext(), AppSettingsStore.KEY) as AppSettingsStore

            val now = System.currentTimeMillis()
            // The click time is stored before the buttons are rebuilt, so updateEditButtons reads
            // the new value.
            prefs.setEntryValue(EditPrefKey.MEDIA_EDIT_AVATAR_EFFECT_LAST_CLICK_TIME, now)

            fragment.updateEditButtons()

            if (!fragment.isAvatarPrepared) {
                HostUtils.showLoadError(fragment.requireContext())
            } else {
                // The dialog is created and shown only once; later clicks keep the existing one.
                if (fragment.avatarProgressDialog == null) {
                    val ctx = fragment.requireContext()
                    val isFromCamera = MediaUtils.isFromCamera(fragment.presenter.requestParams)
                    val dlg = MediaUtils.createProgressDialog(ctx, isFromCamera)
                    fragment.avatarProgressDialog = dlg
                    dlg.show()
                    Logger2.debug("MP_DetailFragmentAction", "Show Avatar progress")
                }
            }
        }

        override fun onTapMediaArea2() {
            super.onTapMediaArea2()

            val fragment = this@MediaDetailFragment

            // Toggles between the bars and full view, then posts the resulting mode, which is true
            // when the bars are now hidden.
            if (fragment.isFullViewMode) {
                fragment.showBars()
            } else {
                fragment.hideBars()
            }
            fragment.fragmentSubject.post(
                EditorEvent.Type.DETAIL_CHANGE_FULLVIEW,
                fragment.isFullViewMode
            )
        }

        override fun onClickCrop2(currentItem: PickerMediaItem) {
            super.onClickCrop2(currentItem)
            // Each edit action resets the item's scale through the repository.
            this@MediaDetailFragment.presenter.repository.resetScale2(currentItem)
        }

        override fun onClickDoodle2(item: PickerMediaItem) {
            super.onClickDoodle2(item)
            this@MediaDetailFragment.presenter.repository.resetScale2(item)
        }

        override fun onClickValraRel2(item: PickerMediaItem) {
            super.onClickValraRel2(item)
            this@MediaDetailFragment.presenter.repository.resetScale2(item)
        }

        override fun onClickExport2(item: PickerMediaItem) {
            super.onClickExport2(item)
            val fragment = this@MediaDetailFragment
            fragment.presenter.repository.resetScale2(item)

            val ctx = fragment.context ?: return

            // The label comes from currentItem's type, not from the item argument: 0 gives
            // "image", 1 gives "video" and anything else "none".
            val mediaTypeLabel = when (fragment.currentItem!!.getMediaType()) {
                0 -> "image"
                1 -> "video"
                else -> "none"
            }
            FocusUtils.reportEventWithMap(
                31,
                ctx,
                mapOf(Pair(29, mediaTypeLabel))
            )
        }

        override fun onClickTrim2(item: PickerMediaItem) {
            super.onClickTrim2(item)
            this@MediaDetailFragment.presenter.repository.resetScale2(item)
        }

        override fun onClickText2(item: PickerMediaItem, decorations: DecorationList?, textDeco: TextDecoration?) {
            super.onClickText2(item, decorations, textDeco)
            this@MediaDetailFragment.presenter.repository.resetScale2(item)
        }

        override fun onEditingDecoration2(visible: Boolean) {
            super.onEditingDecoration2(visible)

            val fragment = this@MediaDetailFragment
            // While a decoration is being edited, the bars and check box are hidden. Afterwards
            // showBars restores them, and the check box comes back only if multi-select is on.
            if (visible) {
                fragment.hideBars()
                fragment.selectCheckBox!!.visibility = View.GONE
            } else {
                fragment.showBars()
            }
        }
    }

    /**
     * Passed to DefaultBottomController in onCreateView; it adds no members of its own.
     */
    inner class BottomBarListener : EmptyCallback

    /** The bottom bar's listener; the bar calls nothing on it. */
    interface EmptyCallback
}
