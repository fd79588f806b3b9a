/*
 * Hosts a media picker or editor screen and returns the chosen media items to the caller as the
 * activity result. onCreate reads MediaPickerParams from the launching intent and sets up the
 * theme or status bar. It then builds one screen by the mode's ordinal and creates that screen's
 * presenter with a PickerParams that carries a callback. Each callback holds the activity weakly.
 * Its setPresenter stores the presenter in the activity's field, which onBackPressed and onKeyDown
 * then read. onItemsLoaded finishes the activity, either with the item list as the result or after
 * launching a viewer.
 */
package com.linecorp.line.media.picker

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import app.diagnostics.DeviceInfo
import app.diagnostics.Logger2
import diagnostics.Logger
import app.gallery.MediaMapListener
import app.gallery.MediaPickerCallbacks
import app.gallery2.PickerType
import app.media.MediaItemUriToTaskMapper
import app.media.camera.MediaCameraEditorFragment
import app.media.io.clearCacheFiles
import app.media.picker.PickerConstants
import app.mediaedit.CameraAldaTro
import app.mediaedit.DoodleDetailController
import app.mediaedit.MediaEditFragment
import app.aldatro.MediaUtils
import app.plugin.AppSettingsStore
import app.plugin.MediaItemHandler
import app.plugin.PickerExitListener
import app.state.BooleanLiveDataViewModel
import com.linecorp.lorlevik.R
import androidx.core.content.IntentCompat
import edgetoedge.BooleanSink
import edgetoedge.EdgeToEdgeConfig
import edgetoedge.EdgeToEdge
import java.lang.ref.WeakReference
import jp.quatenex.gallery.android.media.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.picker.fragment.GridPickerFragment
import media.picker.fragment.SingleEditPickerFragment
import media.picker.fragments.ContentPickerFragment
import mediapicker.events.PickerParams
import mediapicker.events.ViewIds
import facade.PickerItem

class MediaPickerActivity : BaseActivity() {
    /**
     * Assigned in onCreate before super.onCreate. Because finish reads requestParam.mode, calling
     * finish before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var requestParam: MediaPickerHelper.MediaPickerParams

    /**
     * Stays null until a callback's setPresenter runs. Until then, back always finishes and volume
     * keys are passed straight to super.
     */
    var presenter: PickerItem? = null

    override fun finish() {
        super.finish()
        // Only the CAMERA_MEDIA_EDITOR mode replaces the exit transition with no animation. The
        // call comes after super.finish so it applies to this closing activity.
        if (requestParam.mode == PickerType.CAMERA_MEDIA_EDITOR) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onBackPressed() {
        val presenter = presenter
        // Back does nothing while a presenter exists, is active and its view controller reports
        // ready. In any other case the activity finishes first and the PickerExitListener is told
        // afterwards.
        if (presenter != null && presenter.isActive && presenter.viewController.isReady()) {
            return
        }
        finish()
        (MediaUtils.getOrCreate(this, PickerExitListener) as PickerExitListener).onPickerClosed(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Below API 33 the untyped getter is used, otherwise the typed IntentCompat overload. A
        // present extra of another Parcelable type throws ClassCastException at the cast, and a
        // missing extra makes checkNotNull throw IllegalStateException.
        val params = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra<Parcelable>("extraInitializeParams")
        } else {
            IntentCompat.getParcelableExtra(intent, "extraInitializeParams", Parcelable::class.java)
        }) as MediaPickerHelper.MediaPickerParams?
        checkNotNull(params) { "EXTRA_INITIALIZE_PARAMS isn't given." }
        this.requestParam = params
        // The theme and window changes come before super.onCreate and setContentView so they are
        // in place before any view is inflated.
        if (MediaUtils.isFromCamera(params)) {
            this.overridePendingTransition(0, 0)
            this.setTheme(R.style.Theme_AppCompat_Light_FullScreen)
        } else {
            val statusBarColor = (MediaUtils.getOrCreate(this, AppSettingsStore) as AppSettingsStore).getStatusBarColor(this)
            val window = this.window
            if (window != null) {
                // The status bar color only applies while the window draws the system bar backgrounds.
                if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }
                window.statusBarColor = statusBarColor
            }
        }

        super.onCreate(savedInstanceState)
        Logger.init(DeviceInfo(this))

        Logger2.debug("MediaPickerActivity", this.requestParam.toString())
        // With ADJUST_NOTHING the soft keyboard neither resizes nor pans the picker layout.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        this.setContentView(R.layout.activity_media_picker)
        if ((MediaUtils.getOrCreate(this, AppSettingsStore) as AppSettingsStore).isDebug()) {
            val view = TextView(this)
            // The translationZ keeps the overlay above the content.
            view.setShadowLayer(1.0F, -1.0F, -1.0F, Color.BLACK)
            view.setTextColor(Color.WHITE)
            view.setGravity(Gravity.CENTER_HORIZONTAL)
            view.setTranslationZ(100.0F)
            view.setClickable(false)
            view.setFocusable(false)
            // The overlay is added to the content root as MATCH_PARENT (-1) by WRAP_CONTENT (-2).
            // It is neither clickable nor focusable, and MediaItemHandler fills in its text.
            findViewById<ViewGroup>(android.R.id.content)!!.addView(view, -1, -2)
            (MediaUtils.getOrCreate(this, MediaItemHandler.KEY) as MediaItemHandler).showDebugInfo(this, view)
        }

        // A single ViewIds instance is given to whichever screen is built below.
        val spec = ViewIds()
        // The branch is chosen by the ordinal of requestParam.mode, so reordering that enum's
        // constants changes which screen opens. Ordinals 0 to 2 use InitCallback so preselected
        // items are loaded, and an initialItem opens the single-edit screen instead of the grid. Any
        // other ordinal throws.
        this.presenter = when (requestParam.mode.ordinal) {
            0, 1, 2 -> {
                // For example, ordinal 1 with an initialItem set opens SingleEditPickerFragment,
                // while without one it opens GridPickerFragment. Both get an InitCallback.
                val pickerParams = PickerParams(this, InitCallback(this))
                (if (requestParam.initialItem != null) {
                    SingleEditPickerFragment(this, requestParam, spec)
                } else {
                    GridPickerFragment(this, requestParam, spec)
                }).createPresenter(pickerParams)
            }
            // Ordinals 3, 4 and 5 all share MediaCameraEditorFragment. Like ordinals 6 to 9, they
            // use a plain ActivityCallback, so no preselected URIs or items are applied.
            3, 4, 5 -> {
                val pickerParams = PickerParams(this, ActivityCallback<PickerItem>(this))
                MediaCameraEditorFragment(this, requestParam, spec).createPresenter(pickerParams)
            }
            6 -> {
                val pickerParams = PickerParams(this, ActivityCallback<PickerItem>(this))
                MediaEditFragment(this, requestParam, spec).createPresenter(pickerParams)
            }
            7 -> {
                val pickerParams = PickerParams(this, ActivityCallback<PickerItem>(this))
                CameraAldaTro(this, requestParam, spec).createPresenter(pickerParams)
            }
            8 -> {
                val pickerParams = PickerParams(this, ActivityCallback<PickerItem>(this))
                DoodleDetailController(this, requestParam, spec).createPresenter(pickerParams)
            }
            9 -> {
                val pickerParams = PickerParams(this, ActivityCallback<PickerItem>(this))
                ContentPickerFragment(this, requestParam, spec).createPresenter(pickerParams)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val presenter = presenter
        if (presenter != null) {
            // ViewModelProvider keyed on the view controller's activity returns the same
            // BooleanLiveDataViewModel that other code scoped to that activity sees.
            val viewController = presenter.viewController
            // Volume keys are reported to the picker's view model.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                ViewModelProvider(viewController.activity)[BooleanLiveDataViewModel::class].enabled.value = true
            }
        }
        // The event is still passed to super, so volume keys are not consumed here.
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // A new coroutine is launched on every onResume. It runs only while resumed, and
        // clearCacheFiles runs on the IO dispatcher, off the main thread.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                clearCacheFiles(this@MediaPickerActivity, 86400000L)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The setting is checked on every onStart, and EdgeToEdge is set up only for gesture
        // navigation.
        if ((MediaUtils.getOrCreate(this, AppSettingsStore) as AppSettingsStore).isEdgeToEdgeEnabled()) {
            EdgeToEdge.setup(
                window,
                EdgeToEdgeConfig.DEFAULT,
                EdgeToEdge.Mode.ONLY_FOR_GESTURE_NAVIGATION,
                false,
                BooleanSink.INSTANCE
            )
        }
    }

    /**
     * Used for ordinals 0 to 2. It first stores the presenter through the parent class, then
     * applies preselection from requestParam. Map updates are ignored.
     */
    class InitCallback(activity: MediaPickerActivity) : ActivityCallback<PickerItem>(activity), MediaMapListener {
        override fun onMapUpdated(map: LinkedHashMap<*, *>) {
        }

        override fun setPresenter(presenter: PickerItem) {
            super.setPresenter(presenter)
            // If the activity has already been collected, both lists fall back to empty and
            // nothing is preloaded.
            val selectedUris = this.activityRef.get()?.requestParam?.selectedUris ?: emptyList()

            // URIs load only while the presenter is active. MediaItemUriToTaskMapper builds one
            // task per URI from the view controller's context and the presenter's repository. The
            // chain is given the presenter's executor, calls onMediaItemsLoaded, and passes the
            // created items to onMediaItemsCreated.
            if (!selectedUris.isEmpty() && presenter.isActive) {
                val mediaItemManager = presenter.viewController.presenter
                val itemManager = mediaItemManager.repository
                val context = presenter.viewController.activity
                Logger.debug("MP_ItemManager", "createMediaItemList() " + selectedUris.toTypedArray().contentToString())
                val source = qr.h_2(selectedUris)
                val mapper = MediaItemUriToTaskMapper(context, itemManager)
                val tasks = source.e { mapper.invoke(it) }
                a5.e_2.X(16, "capacityHint")
                qr.q_2(tasks).d()
                    .k(mediaItemManager.executor)
                    .g(gr.b_2.a())
                    .e { presenter.onMediaItemsLoaded() }
                    .h({ mediaItems -> presenter.onMediaItemsCreated(mediaItems) }, { })
            }

            val selectedMediaItems = this.activityRef.get()?.requestParam?.selectedMediaItems ?: emptyList()

            if (!selectedMediaItems.isEmpty()) {
                // The items are copied into a new ArrayList so the presenter's list is separate
                // from the one held in requestParam. Unlike the URI path, this step does not check
                // isActive.
                val mediaItems = ArrayList(selectedMediaItems)
                presenter.setSelectedMediaItems(mediaItems)
            }
        }
    }

    open class ActivityCallback<T : PickerItem>(activity: MediaPickerActivity) :
        MediaPickerCallbacks<T> {
        /**
         * Held weakly so a pending callback does not keep a destroyed activity alive. Each method
         * checks get() for null before acting.
         */
        val activityRef: WeakReference<MediaPickerActivity> = WeakReference(activity)

        /**
         * Nothing happens when the activity is gone or already finishing.
         */
        final override fun onItemsLoaded(list: ArrayList<MediaItem>) {
            var activity: MediaPickerActivity? = this.activityRef.get()
            if (activity != null) {
                if (activity.isFinishing) {
                    activity = null
                }

                if (activity != null) {
                    val handler = MediaUtils.getOrCreate(activity, MediaItemHandler.KEY) as MediaItemHandler
                    // When MediaItemHandler treats the launching intent as a viewer intent and the
                    // first item has OCR text, that text opens the viewer and the caller receives
                    // RESULT_OK with an empty Intent. Otherwise the whole list is returned under
                    // "mediaPickerResult".
                    if (handler.isViewerIntent(activity.intent) && list[0].ocrText != null) {
                        val viewerHandler = MediaUtils.getOrCreate(activity, MediaItemHandler.KEY) as MediaItemHandler
                        val ocrText = list[0].ocrText as String
                        activity.startActivity(viewerHandler.createViewerIntent(activity, ocrText))
                        activity.setResult(Activity.RESULT_OK, Intent())
                        activity.finish()
                    } else {
                        val resultIntent = Intent().putExtra("mediaPickerResult", list)
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        activity.finish()
                    }
                }
            }
        }

        final override fun onPositionChanged(screen: Int) {
            // The screen index is turned into a name by PickerConstants.screenName before
            // tracking, and nothing is tracked if the activity is gone.
            val activity = this.activityRef.get() ?: return
            (MediaUtils.getOrCreate(activity, AppSettingsStore) as AppSettingsStore)
                .trackScreen(PickerConstants.screenName(screen), null, null)
        }

        /**
         * Left open so InitCallback can add preselection after the presenter has been stored.
         */
        override fun setPresenter(presenter: T) {
            val activity = this.activityRef.get()
            if (activity != null) {
                activity.presenter = presenter
            }
        }

        /**
         * This and the remaining selection and loading callbacks are final no-ops, so subclasses
         * cannot react to them.
         */
        final override fun onItemClicked(mediaItem: MediaItem) {
        }

        final override fun onItemSelected(mediaItem: MediaItem) {
        }

        final override fun onItemDeselected(mediaItem: MediaItem) {
        }

        final override fun onLoadFinished() {
        }

        final override fun onSelectionCleared() {
        }
    }
}
