package com.linecorp.line.media.picker

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
// PENDING(picker) import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
// PENDING(picker) import app.diagnostics.DeviceInfo
import app.diagnostics.Logger2
import diagnostics.Logger
// PENDING(picker) import app.gallery.MediaMapListener
import app.gallery.MediaPickerCallbacks
import app.gallery2.PickerType
// PENDING(picker) import app.media.MediaItemUriToTaskMapper
// PENDING(picker) import app.media.camera.MediaCameraEditorFragment
import app.media.io.clearCacheFiles
import app.media.picker.PickerConstants
// PENDING(picker) import app.mediaedit.CameraAldaTro
// PENDING(picker) import app.mediaedit.DoodleDetailController
// PENDING(picker) import app.mediaedit.MediaEditFragment
import app.aldatro.MediaUtils
import app.plugin.AppSettingsStore
// PENDING(picker) import app.plugin.MediaItemHandler
// PENDING(picker) import app.plugin.PickerExitListener
import app.state.BooleanLiveDataViewModel
import com.linecorp.lorlevik.R
import androidx.core.content.IntentCompat
// PENDING(foundation) import edgetoedge.BooleanSink
// PENDING(foundation) import edgetoedge.EdgeToEdgeConfig
// PENDING(foundation) import edgetoedge.EdgeToEdgeUtils
import java.lang.ref.WeakReference
import jp.quatenex.gallery.android.media.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
// PENDING(picker) import media.picker.fragment.GridPickerFragment
// PENDING(picker) import media.picker.fragment.SingleEditPickerFragment
// PENDING(picker) import media.picker.fragments.ContentPickerFragment
// PENDING(picker) import mediapicker.events.PickerParams
// PENDING(picker) import mediapicker.events.ViewIds
import facade.PickerItem

class MediaPickerActivity : BaseActivity() {
    lateinit var requestParam: MediaPickerHelper.MediaPickerParams

    var presenter: PickerItem? = null

    /**
     * In camera-editor mode the closing animation is turned off.
     */
    override fun finish() {
        super.finish()
        if (requestParam.mode == PickerType.CAMERA_MEDIA_EDITOR) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onBackPressed() {
        // PENDING(picker) val presenter = presenter
        // The view controller may consume the back press, but only while the presenter is active.
        // Otherwise the picker closes.
        // PENDING(picker) if (presenter != null && presenter.isActive && presenter.viewController.isReady()) {
        // PENDING(picker)     return
        // PENDING(picker) }
        // The exit listener is notified after finish has been requested.
        finish()
        // PENDING(picker) (MediaUtils.getOrCreate(this, PickerExitListener) as PickerExitListener).onPickerClosed(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // From API 33 the extra is read through the compat helper. A missing extra makes
        // checkNotNull throw IllegalStateException.
        val params = (if (Build.VERSION.SDK_INT < 33) {
            intent.getParcelableExtra<Parcelable>("extraInitializeParams")
        } else {
            IntentCompat.getParcelableExtra(intent, "extraInitializeParams", Parcelable::class.java)
        }) as MediaPickerHelper.MediaPickerParams?
        checkNotNull(params) { "EXTRA_INITIALIZE_PARAMS isn't given." }
        this.requestParam = params
        // setTheme and overridePendingTransition run before super.onCreate and setContentView, so
        // the full-screen theme is in place when the layout inflates.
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
        // PENDING(picker) Logger.init(DeviceInfo(this))

        Logger2.debug("MediaPickerActivity", this.requestParam.toString())
        // The keyboard neither resizes nor pans the layout.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        this.setContentView(R.layout.activity_media_picker)
        // PENDING(foundation) if ((MediaUtils.getOrCreate(this, AppSettingsStore) as AppSettingsStore).isDebugInfoEnabled(this)) {
            // PENDING(foundation) val view = TextView(this)
            // PENDING(foundation) // -16777216 is opaque black and -1 is white. Gravity 1 is CENTER_HORIZONTAL. The
            // PENDING(foundation) // translationZ keeps the overlay above the content.
            // PENDING(foundation) view.setShadowLayer(1.0F, -1.0F, -1.0F, -16777216)
            // PENDING(foundation) view.setTextColor(-1)
            // PENDING(foundation) view.setGravity(1)
            // PENDING(foundation) view.setTranslationZ(100.0F)
            // PENDING(foundation) view.setClickable(false)
            // PENDING(foundation) view.setFocusable(false)
            // PENDING(foundation) // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            // PENDING(foundation) findViewById<ViewGroup>(android.R.id.content)!!.addView(view, -1, -2)
            // PENDING(foundation) (MediaUtils.getOrCreate(this, MediaItemHandler.KEY) as MediaItemHandler).showDebugInfo(this, view)
        // PENDING(foundation) }

        // PENDING(picker) val spec = ViewIds()
        // PENDING(picker) // The branch is chosen by the ordinal of requestParam.mode, so reordering that enum's
        // PENDING(picker) // constants changes which screen opens. Ordinals 0 to 2 use InitCallback so preselected
        // PENDING(picker) // items are loaded, and an initialItem opens the single-edit screen instead of the grid. Any
        // PENDING(picker) // other ordinal throws.
        // PENDING(picker) this.presenter = when (requestParam.mode.ordinal) {
            // PENDING(picker) 0, 1, 2 -> {
                // PENDING(picker) val pickerParams = PickerParams(this, InitCallback(this))
                // PENDING(picker) (if (requestParam.initialItem != null) {
                    // PENDING(picker) SingleEditPickerFragment(this, requestParam, spec)
                // PENDING(picker) } else {
                    // PENDING(picker) GridPickerFragment(this, requestParam, spec)
                // PENDING(picker) }).createPresenter(pickerParams)
            // PENDING(picker) }
            // PENDING(picker) 3, 4, 5 -> {
                // PENDING(picker) val pickerParams = PickerParams(this, ActivityCallback<PickerItem>(this))
                // PENDING(picker) MediaCameraEditorFragment(this, requestParam, spec).createPresenter(pickerParams)
            // PENDING(picker) }
            // PENDING(picker) 6 -> {
                // PENDING(picker) val pickerParams = PickerParams(this, ActivityCallback<PickerItem>(this))
                // PENDING(picker) MediaEditFragment(this, requestParam, spec).createPresenter(pickerParams)
            // PENDING(picker) }
            // PENDING(picker) 7 -> {
                // PENDING(picker) val pickerParams = PickerParams(this, ActivityCallback<PickerItem>(this))
                // PENDING(picker) CameraAldaTro(this, requestParam, spec).createPresenter(pickerParams)
            // PENDING(picker) }
            // PENDING(picker) 8 -> {
                // PENDING(picker) val pickerParams = PickerParams(this, ActivityCallback<PickerItem>(this))
                // PENDING(picker) DoodleDetailController(this, requestParam, spec).createPresenter(pickerParams)
            // PENDING(picker) }
            // PENDING(picker) 9 -> {
                // PENDING(picker) val pickerParams = PickerParams(this, ActivityCallback<PickerItem>(this))
                // PENDING(picker) ContentPickerFragment(this, requestParam, spec).createPresenter(pickerParams)
            // PENDING(picker) }
            // PENDING(picker) else -> throw NoWhenBranchMatchedException()
        // PENDING(picker) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // PENDING(picker) val presenter = presenter
        // PENDING(picker) if (presenter != null) {
            // PENDING(picker) val viewController = presenter.viewController
            // PENDING(picker) // Volume keys are reported to the picker's view model.
            // PENDING(picker) if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // PENDING(picker) ViewModelProvider(viewController.activity)[BooleanLiveDataViewModel::class].enabled.value = true
            // PENDING(picker) }
        // PENDING(picker) }
        // The event always goes on to super, so volume keys still change the volume.
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                // This runs off the main thread on every resume. 86400000 ms is 24 hours.
                clearCacheFiles(this@MediaPickerActivity, 86400000L)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This is re-applied on every start while the setting is on.
        // PENDING(foundation) if ((MediaUtils.getOrCreate(this, AppSettingsStore) as AppSettingsStore).isEdgeToEdgeEnabled()) {
            // PENDING(foundation) EdgeToEdgeUtils.apply(
                // PENDING(foundation) window,
                // PENDING(foundation) EdgeToEdgeConfig.DEFAULT,
                // PENDING(foundation) EdgeToEdgeUtils.NavigationMode.ONLY_FOR_GESTURE_NAVIGATION,
                // PENDING(foundation) false,
                // PENDING(foundation) BooleanSink.INSTANCE
            // PENDING(foundation) )
        // PENDING(foundation) }
    }

    // PENDING(picker) class InitCallback(activity: MediaPickerActivity) : ActivityCallback<PickerItem>(activity), MediaMapListener {
        // PENDING(picker) override fun onMapUpdated(map: LinkedHashMap<*, *>) {
        // PENDING(picker) }

        // PENDING(picker) override fun setPresenter(presenter: PickerItem) {
            // PENDING(picker) super.setPresenter(presenter)
            // PENDING(picker) // If the activity has been collected this falls back to an empty list and nothing is
            // PENDING(picker) // loaded.
            // PENDING(picker) val selectedUris = this.activityRef.get()?.requestParam?.selectedUris ?: emptyList()

            // PENDING(picker) // Preselected URIs are only turned into media items while the presenter is active.
            // PENDING(picker) if (!selectedUris.isEmpty() && presenter.isActive) {
                // PENDING(picker) val mediaItemManager = presenter.viewController.presenter
                // PENDING(picker) val itemManager = mediaItemManager.repository
                // PENDING(picker) val context = presenter.viewController.activity
                // PENDING(picker) Logger.debug("MP_ItemManager", "createMediaItemList() " + selectedUris.toTypedArray().contentToString())
                // PENDING(picker) val source = qr.h_2(selectedUris)
                // PENDING(picker) val mapper = MediaItemUriToTaskMapper(context, itemManager)
                // PENDING(picker) val tasks = source.e { mapper.invoke(it) }
                // PENDING(picker) a5.e_2.X(16, "capacityHint")
                // PENDING(picker) qr.q_2(tasks).d()
                    // PENDING(picker) .k(mediaItemManager.executor)
                    // PENDING(picker) .g(gr.b_2.a())
                    // PENDING(picker) .e { presenter.onMediaItemsLoaded() }
                    // PENDING(picker) .h({ mediaItems -> presenter.onMediaItemsCreated(mediaItems) }, { })
            // PENDING(picker) }

            // PENDING(picker) val selectedMediaItems = this.activityRef.get()?.requestParam?.selectedMediaItems ?: emptyList()

            // PENDING(picker) if (!selectedMediaItems.isEmpty()) {
                // PENDING(picker) // A new ArrayList is passed, so the presenter never receives the params' own list.
                // PENDING(picker) val mediaItems = ArrayList(selectedMediaItems)
                // PENDING(picker) presenter.setSelectedMediaItems(mediaItems)
            // PENDING(picker) }
        // PENDING(picker) }
    // PENDING(picker) }

    open class ActivityCallback<T : PickerItem>(activity: MediaPickerActivity) :
        MediaPickerCallbacks<T> {
        /**
         * Callbacks hold the activity weakly so they don't keep it alive, and each one does
         * nothing once it has been collected.
         */
        val activityRef: WeakReference<MediaPickerActivity> = WeakReference(activity)

        /**
         * Results are dropped if the activity is gone or already finishing. A viewer intent whose
         * first item has OCR text opens the viewer with that text. Otherwise the items are
         * returned under "mediaPickerResult". Both paths set -1 (RESULT_OK) and finish.
         */
        final override fun onItemsLoaded(list: ArrayList<MediaItem>) {
            var activity: MediaPickerActivity? = this.activityRef.get()
            if (activity != null) {
                if (activity.isFinishing) {
                    activity = null
                }

                if (activity != null) {
                    // PENDING(picker) val handler = MediaUtils.getOrCreate(activity, MediaItemHandler.KEY) as MediaItemHandler
                    // PENDING(picker) if (handler.isViewerIntent(activity.intent) && list[0].ocrText != null) {
                        // PENDING(picker) val viewerHandler = MediaUtils.getOrCreate(activity, MediaItemHandler.KEY) as MediaItemHandler
                        // PENDING(picker) val ocrText = list[0].ocrText as String
                        // PENDING(picker) activity.startActivity(viewerHandler.createViewerIntent(activity, ocrText))
                        // PENDING(picker) activity.setResult(-1, Intent())
                        // PENDING(picker) activity.finish()
                    // PENDING(picker) } else {
                        val resultIntent = Intent().putExtra("mediaPickerResult", list)
                        activity.setResult(-1, resultIntent)
                        activity.finish()
                    // PENDING(picker) }
                }
            }
        }

        /**
         * The screen index is mapped to a screen name for tracking.
         */
        final override fun onPositionChanged(screen: Int) {
            val activity = this.activityRef.get() ?: return
            (MediaUtils.getOrCreate(activity, AppSettingsStore) as AppSettingsStore)
                .trackScreen(PickerConstants.screenName(screen), null, null)
        }

        /**
         * This is open so InitCallback can extend it. Storing the presenter on the activity is
         * what lets back presses and volume keys reach it.
         */
        override fun setPresenter(presenter: T) {
            val activity = this.activityRef.get()
            if (activity != null) {
                activity.presenter = presenter
            }
        }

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
