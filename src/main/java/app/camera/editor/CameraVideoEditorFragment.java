/*
 * Hosts the camera video editor screen: it reads the picked item from its arguments, builds a
 * CameraVideoEditorView over the inflated layout and reacts to editor callbacks through the inner
 * EditorItemCallbacks. onCreate has to run first, since it sets the item on the shared presenter,
 * starts the StreamSession built around the callbacks and fetches the vibrator. The editorView,
 * the full-view flag and the progress dialog are the state shared between lifecycle methods and
 * callbacks, which null-check the view because it exists only after onCreateView. Tool clicks
 * reset the item's scale through the presenter's repository, and taps toggle the overlay and post
 * the full-view state on the inherited dispatcher.
 */
package app.camera.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.lorlevik.R;

import app.aldatro.MediaUtils;

import app.util2.HostUtils;

import app.capture.FeatureDialogs;

import app.media.picker.PickerSession;

import app.media.MediaItemManager;

import app.events.EventDispatcher;
import app.events.StreamSession;

import app.media3.MediaItemUtils;

import app.editor.params.EditorEvent;

import media.parcel.MediaItemParcels;

import mediapicker.ui.BaseMediaPickerFragment;

import app.orientation.OrientationController;

import app.diagnostics.Logger2;

import mt.g_2;

import kotlin.Unit;

import nr.EffectProcessor;

import prefs.EditPrefKey;

import app.plugin.AppSettingsStore;

import lifecycle.LifecycleStopObserver;

import action.MediaDetailActionHandler;
import android.widget.LinearLayout;

public final class CameraVideoEditorFragment extends BaseMediaPickerFragment
        implements EditorHost
{

    public static final int DEFAULT_FLAG = 0;

    public PickerMediaItem selectedMediaItem;

    public EffectProcessor effectProcessor;

    /**
     * Set to true in onCreate; onClickAvatarEffect2 shows a load error when it is true and a
     * progress dialog otherwise.
     */
    public boolean isAvatarPrepared;

    /**
     * Flipped on each tap of the media area; right after a tap, true means the overlay was just
     * hidden.
     */
    public boolean isFullView;

    /**
     * Null until onCreateView, so the callbacks and the orientation callback check it before use.
     */
    public CameraVideoEditorView editorView;

    public StreamSession fragmentActionSubscriber;

    public OrientationController orientationController;

    /**
     * Kept after the first avatar progress dialog is shown, so later taps don't open another.
     */
    public Dialog progressDialog;

    /**
     * May be null; the alignment callback vibrates only when it is set.
     */
    public Vibrator vibrator;

    /** The subscription to the item's changes, made again under its new id once it is saved. */
    public ir.b_2 subscription;

    /** A change of the item refreshes the buttons (EditorEventHandler). */
    public void onItemChanged(Object event)
    {
        new EditorEventHandler(this).invoke(event);
    }

    @Override
    public void releaseResources()
    {
        CameraVideoEditorView editor1 = this.editorView;
        if (editor1 != null) {
            editor1.toolbar.getClass();
        }

        StreamSession actionSubscriber1 = this.fragmentActionSubscriber;
        // fragmentActionSubscriber is set in onCreate; calling this earlier throws
        // UninitializedPropertyAccessException instead of stopping anything.
        if (actionSubscriber1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentActionSubscriber");
            throw null;
        }

        // The session is stopped before the effect processor is released; the processor is
        // optional and is skipped when null.
        actionSubscriber1.stop();
        EffectProcessor effectProcessor1 = this.effectProcessor;
        if (effectProcessor1 != null) {
            effectProcessor1.release();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Parcelable parcelableExtra = null;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // On API 33 (TIRAMISU) and later the item is read through MediaItemParcels. Older
            // versions read the "mediaItem" key directly and turn any parcelable that isn't a
            // PickerMediaItem into null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcelableExtra = (Parcelable)MediaItemParcels.readPickerMediaItem(arguments);
            }
            else {
                Parcelable pe = arguments.getParcelable("mediaItem");
                parcelableExtra = !(pe instanceof PickerMediaItem) ? null : pe;
            }
            this.selectedMediaItem = (PickerMediaItem)parcelableExtra;
            // The buttons and the view read the presenter's current item on each click, so it is
            // set here before any view exists. Without arguments neither field is touched.
            this.presenter.currentItem = this.selectedMediaItem;
        }

        // The session is built from the inherited dispatcher and a fresh EditorItemCallbacks and
        // started at once, so releaseResources can later stop it.
        StreamSession actionSubscriber = new StreamSession(
                this.disposables,
                new EditorItemCallbacks());
        this.fragmentActionSubscriber = actionSubscriber;
        actionSubscriber.start();
        vibrator = MediaItemUtils.getVibrator(requireContext());

        this.presenter.getClass();

        // Set unconditionally here and logged with a fixed status text.
        isAvatarPrepared = true;

        Logger2.log("CameraVideoEditor", "Avatar prepared. status: null");
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_camera_video_editor, container, false);
        PickerSession mediaContext = this.presenter;
        Intrinsics.checkNotNullExpressionValue(mediaContext, "mediaContext");
        EventDispatcher disposables = this.disposables;
        Intrinsics.checkNotNullExpressionValue(disposables, "fragmentSubject");
        PickerMediaItem mediaItem = this.selectedMediaItem;
        // With no selected item the view is built as if the clip were not below 4K, which keeps
        // the filter button hidden.
        boolean isBelow4k = mediaItem != null ? MediaUtils.isBelow4K(mediaItem) : false;
        this.editorView = new CameraVideoEditorView(
                view, mediaContext,
                disposables, isBelow4k);

        Context context = this.getContext();
        // The callback gets true for landscape. The header buttons line up HORIZONTAL in landscape
        // and VERTICAL in portrait, and nothing happens while editorView is null.
        this.orientationController = new OrientationController(context, (Function1<Boolean, Unit>)(p1) -> {
            boolean isLandscape = p1;
            CameraVideoEditorView editor1 = CameraVideoEditorFragment.this.editorView;
            if (editor1 != null) {
                if (isLandscape) {
                    editor1.headerButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
                else {
                    editor1.headerButtonsLayout.setOrientation(LinearLayout.VERTICAL);
                }

                editor1.toolbar.getClass();
            }

            return Unit.INSTANCE;
        });

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");

        FragmentActivity activity = this.getActivity();
        PickerMediaItem mediaItem = this.selectedMediaItem;
        // The save task starts only when both an activity and an item exist. It is handed to g_2.c
        // along with an observer tied to the view lifecycle's ON_STOP.
        if (activity != null && mediaItem != null) {
            g_2.c(
                    new LifecycleStopObserver(
                            this.getViewLifecycleOwner(),
                            LifecycleStopObserver.Event.ON_STOP),
                    null, null,
                    new SaveVideoFileSuspend(
                            mediaItem,
                            activity, this,
                            null), 3);
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        OrientationController orientationController1 = this.orientationController;
        // Needs onCreateView to have created the controller; otherwise this throws before any
        // refresh.
        if (orientationController1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orientationController");
            throw null;
        }

        orientationController1.refresh();
    }

    public final class EditorItemCallbacks extends MediaDetailActionHandler
    {

        @Override
        public void onTapMediaArea2()
        {
            super.onTapMediaArea2();
            CameraVideoEditorFragment editor = CameraVideoEditorFragment.this;
            CameraVideoEditorView editor1 = editor.editorView;
            if (editor1 != null) {
                // Visibility follows the value before it flips, with 0 being View.VISIBLE and 8
                // being View.GONE. So from normal view (false) the overlay goes GONE, the flag
                // turns true and true is posted as DETAIL_CHANGE_FULLVIEW.
                int tag = editor.isFullView ? 0 : 8;
                editor1.overlayLayout.setVisibility(tag);
            }

            CameraVideoEditorFragment editor2 = CameraVideoEditorFragment.this;
            editor2.isFullView = !editor2.isFullView;
            EventDispatcher dispatcher =
                    editor2.disposables;
            EditorEvent.Type event = EditorEvent.Type.DETAIL_CHANGE_FULLVIEW;
            Boolean value = editor2.isFullView;
            dispatcher.post(event, value);
        }

        @Override
        public void onDecorationAligned2()
        {
            super.onDecorationAligned2();
            // Vibrates only when a vibrator was obtained in onCreate.
            if (vibrator != null) {
                MediaItemUtils.vibrateShort(vibrator);
            }
        }

        @Override
        public void onEditingDecoration2(boolean isEdit)
        {
            super.onEditingDecoration2(isEdit);
            CameraVideoEditorView editor1 = editorView;
            if (editor1 != null) {
                // While a decoration is being edited the overlay is hidden (8, GONE), and it comes
                // back (0, VISIBLE) when editing ends.
                int tag = isEdit ? 8 : 0;
                editor1.overlayLayout.setVisibility(tag);
            }

        }

        @Override
        public void onClickSticker2(@NonNull PickerMediaItem item)
        {
            Intrinsics.checkNotNullParameter(item, "item");
            super.onClickSticker2(item);
            int flag = CameraVideoEditorFragment.DEFAULT_FLAG;
            // After the base handling, the item's scale is reset through the presenter's
            // repository, and a null presenter or repository skips the reset. The trim, text,
            // filter, doodle and ValraRel callbacks below repeat this same step.
            PickerSession mediaContext = presenter;
            if (mediaContext != null) {
                MediaItemManager manager =
                        mediaContext.repository;
                if (manager != null) {
                    manager.resetScale2(item);
                }
            }

        }

        @Override
        public void onClickTrim2(@NonNull PickerMediaItem item)
        {
            Intrinsics.checkNotNullParameter(item, "item");
            super.onClickTrim2(item);
            int flag = CameraVideoEditorFragment.DEFAULT_FLAG;
            PickerSession mediaContext = presenter;
            if (mediaContext != null) {
                MediaItemManager manager =
                        mediaContext.repository;
                if (manager != null) {
                    manager.resetScale2(item);
                }
            }

        }

        @Override
        public void onClickText2(
                @NonNull PickerMediaItem item,
                @NonNull DecorationList decorations,
                @NonNull TextDecoration decoration)
        {
            Intrinsics.checkNotNullParameter(item, "item");
            // The decoration arguments go only to the base method; the scale reset uses the item
            // alone.
            super.onClickText2(item, decorations, decoration);
            int flag = CameraVideoEditorFragment.DEFAULT_FLAG;
            PickerSession mediaContext = presenter;
            if (mediaContext != null) {
                MediaItemManager manager =
                        mediaContext.repository;
                if (manager != null) {
                    manager.resetScale2(item);
                }
            }
        }

        @Override
        public void onClickFilter2(@NonNull PickerMediaItem item)
        {
            Intrinsics.checkNotNullParameter(item, "item");
            super.onClickFilter2(item);
            int flag = CameraVideoEditorFragment.DEFAULT_FLAG;
            PickerSession mediaContext = presenter;
            if (mediaContext != null) {
                MediaItemManager manager =
                        mediaContext.repository;
                if (manager != null) {
                    manager.resetScale2(item);
                }
            }
        }

        @Override
        public void onClickDoodle2(@NonNull PickerMediaItem item)
        {
            Intrinsics.checkNotNullParameter(item, "item");
            super.onClickDoodle2(item);
            int flag = CameraVideoEditorFragment.DEFAULT_FLAG;
            PickerSession mediaContext = presenter;
            if (mediaContext != null) {
                MediaItemManager manager =
                        mediaContext.repository;
                if (manager != null) {
                    manager.resetScale2(item);
                }
            }
        }

        @Override
        public void onClickValraRel2(@NonNull PickerMediaItem item)
        {
            Intrinsics.checkNotNullParameter(item, "item");
            super.onClickValraRel2(item);
            int flag = CameraVideoEditorFragment.DEFAULT_FLAG;
            PickerSession mediaContext = presenter;
            if (mediaContext != null) {
                MediaItemManager manager =
                        mediaContext.repository;
                if (manager != null) {
                    manager.resetScale2(item);
                }
            }
        }

        @Override
        public void onClickAvatarEffect2(@NonNull PickerMediaItem item)
        {
            Intrinsics.checkNotNullParameter(item, "item");
            super.onClickAvatarEffect2(item);

            Context ctx = requireContext();
            // When showUnavailableDialog returns true the tap ends here, so no click time is
            // stored and no dialog opens.
            boolean isUnavailable = FeatureDialogs.showUnavailableDialog(ctx);
            if (isUnavailable) {
                return;
            }

            Context ctx2 = CameraVideoEditorFragment.this.requireContext();
            long currentTime = System.currentTimeMillis();
            AppSettingsStore appSettingsStore =
                    MediaUtils.getOrCreate(ctx2, AppSettingsStore.KEY);
            // The click time is stored before updateButtons runs, so the header rebuilt next reads
            // the new MEDIA_EDIT_AVATAR_EFFECT_LAST_CLICK_TIME value.
            appSettingsStore.setEntryValue(EditPrefKey.MEDIA_EDIT_AVATAR_EFFECT_LAST_CLICK_TIME, currentTime);
            CameraVideoEditorView editor1 = CameraVideoEditorFragment.this.editorView;
            if (editor1 != null) {
                // Rebuilds the header from this item's own mute and 4K state.
                editor1.updateButtons(item.isMuted(), MediaUtils.isBelow4K(item));
            }

            // With isAvatarPrepared true the load error is shown. Otherwise a progress dialog
            // opens once and is kept in progressDialog, so a later tap while it is stored does
            // nothing here.
            if (CameraVideoEditorFragment.this.isAvatarPrepared) {
                PickerSession pi =
                        CameraVideoEditorFragment.this.presenter;
                pi.getClass();
                HostUtils.showLoadError(CameraVideoEditorFragment.this.requireContext());
            }
            else if (CameraVideoEditorFragment.this.progressDialog == null) {
                Context ctx3 =
                        CameraVideoEditorFragment.this.requireContext();
                MediaPickerHelper.MediaPickerParams params =
                        CameraVideoEditorFragment.this.presenter.requestParams;
                boolean isfromCam = MediaUtils.isFromCamera(params);
                Dialog progressDialog = MediaUtils.createProgressDialog(ctx3, isfromCam);
                progressDialog.show();
                Logger2.log("MP_DetailFragmentAction", "Show Avatar progress");
                CameraVideoEditorFragment.this.progressDialog = progressDialog;
            }

        }

    }

}
