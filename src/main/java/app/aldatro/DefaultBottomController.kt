/*
 * Builds the default bottom bar of the media detail screen and keeps its selected-item count in
 * step with the picker repository. The constructor inflates the bar's layout into a holder layer
 * inside baseView and wraps the container in an AldaTroBottomBar. When the bar has an avatar
 * decoration and the agreement setting reads false, it also prepares a service-agreement tooltip
 * that a pre-draw listener on the send group handles. It then initializes the shared
 * MediaItemHandler. The selection subscription is declared after the init block, so it starts only
 * once bottomPresenter is assigned.
 */
package app.aldatro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.EventDispatcher
import app.media.picker.PickerSession
import app.plugin.AppSettingsStore
import app.plugin.MediaItemHandler
import app.tooltip.Tooltip
import prefs.EditPrefKey
import app.tooltip.ShowOnPreDrawAction
import app.view.ImpressionLock
import com.linecorp.lorlevik.R

class DefaultBottomController(mediaContext: PickerSession,
                              fragmentSubject: EventDispatcher,
                              val baseView: ViewGroup,
                              emptyCallback: EmptyCallback) {
    /**
     * Assigned once in init; the selection callback below reads it on every selection change.
     */
    @JvmField val bottomPresenter: AldaTroBottomBar
    @JvmField var visible = true

    init {
        // The !! makes construction throw NullPointerException when baseView has no such holder
        // layer.
        val holder = baseView.findViewById<ViewGroup>(R.id.media_bottom_default_layer)!!
        // Passing holder as root attaches the inflated views to it, which is why default_container
        // is looked up under holder next.
        LayoutInflater.from(baseView.context).inflate(R.layout.media_detail_default_bottom, holder)
        bottomPresenter = AldaTroBottomBar(holder.findViewById<View>(R.id.default_container), mediaContext, fragmentSubject)
        // Seeds the count with the current selection, so the bar is correct before the first
        // selection event arrives.
        bottomPresenter.updateSelectedCount(mediaContext.repository.selectedItems.size)
        bottomPresenter.tooltip?.showSilentMessageTooltip()
        bottomPresenter.avatarDecor?.also { avatarDecor ->
            val anchor = bottomPresenter.sendGroup
            // A true value returns from the block early, so no tooltip is created and no pre-draw
            // listener is registered.
            val isAgreed = MediaUtils.getOrCreate<AppSettingsStore>(anchor.context, AppSettingsStore.KEY)
                    .getEntryValue(EditPrefKey.AVATAR_SERVICE_AGREEMENT_SUGGESTION_CAMERA_TOOLTIP) as Boolean
            if (isAgreed) {
                return@also
            }
            MediaUtils.getOrCreate<AppSettingsStore>(anchor.context, AppSettingsStore.KEY).setEntryValue(
                    EditPrefKey.AVATAR_SERVICE_AGREEMENT_DUMMY_TOOLTIP,
                    false)
            // A tooltip already held by the decoration is kept, and this one is neither created
            // nor shown.
            if (avatarDecor.tooltip == null) {
                val tooltip = MediaUtils.getOrCreate<AppSettingsStore>(anchor.context, AppSettingsStore.KEY).createStore()
                Tooltip.show(
                        tooltip,
                        anchor.context,
                        EditPrefKey.AVATAR_SERVICE_AGREEMENT_DUMMY_TOOLTIP,
                        R.layout.avatar_media_picker_service_agreement_tooltip,
                        R.string.avatar_suggestioncamera_tooltip_providephotodata,
                )
                avatarDecor.tooltip = tooltip
            }
            val observer = ImpressionLock(anchor)
            val action = ShowOnPreDrawAction(avatarDecor, anchor)
            val viewTreeObserver = observer.viewTreeObserver()
            // With no observer available, no listener is registered and the action never runs.
            if (viewTreeObserver != null) {
                val listener = observer.Listener { action.c(anchor) as Boolean }
                // Register each listener only once
                if (observer.listeners.add(listener)) {
                    viewTreeObserver.addOnPreDrawListener(listener)
                }
            }
        }
        val decorationManager =
                MediaUtils.getOrCreate<MediaItemHandler>(baseView.context, MediaItemHandler.KEY)
        decorationManager.initialize(baseView.context)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this subscription
     * starts after bottomPresenter is set.
     */
    val selectionSubscription = mediaContext.repository.selectionSubject.subscribe(
            { items ->
                bottomPresenter.updateSelectedCount(items.size)
            },
            mr.a_2.d,
            mr.a_2.b,
    )
}

private typealias EmptyCallback = MediaDetailFragment.EmptyCallback
