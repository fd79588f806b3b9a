/*
 * Hosts the text-effect editor in a full-screen dialog. onCreateDialog picks a theme from the
 * "dialogTheme" argument and builds a VolumeKeyDialog whose back press is routed to the listener's
 * onCancel. onCreateView then reads the initial color resource, text attribute, color maps and
 * control state from the arguments and constructs an EffectTextEditorView around the inflated
 * layout. The editor field is the shared state: onResume focuses its text and refreshes its dots,
 * onDestroy unregisters its view-tree listeners, and dismiss hides the cursor and drops it. The
 * listener must be assigned before onCreateView, because its value at that moment is passed into
 * the editor.
 */
package app.story.edit;

import androidx.fragment.app.FragmentActivity;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.bundle.BundleFileReaders;
import app.bundle.CameraOptionsReaders;
import app.bundle.LocationParcelReaders;
import app.bundle.ParcelableReaders;
import app.bundle.PickerIntentHelpers;
import app.aldatro.MediaUtils;
import app.plugin.MediaPickerHost;
import app.state.BooleanLiveDataViewModel;
import app.viewtree.ViewTreeListenerRegistry;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.camera.controller.function.story.view.DisplayedTextAttribute;
import com.linecorp.line.camera.controller.function.story.view.EffectType;
import com.linecorp.line.media.picker.fragment.text.font.EffectTextFontDownLoader;
import com.linecorp.lorlevik.R;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class TextEditDialogFragment extends DialogFragment {
    /**
     * Placeholder color resource used only when the fragment has no arguments; when arguments are
     * present, a missing resource throws instead.
     */
    public static final EffectColorResource.EditorType.SingleText DEFAULT_RESOURCE = new EffectColorResource.EditorType.SingleText(-1);
    public static final EffectType DEFAULT_EFFECT_TYPE = EffectType.REGULAR;

    /**
     * Read once in onCreateView and again by the back callback on each press; while it is null,
     * back presses do nothing.
     */
    public EffectTextEditorView.EffectTextEditorListener listener;
    /**
     * Null before onCreateView and after dismiss, so every lifecycle method here checks it before
     * use.
     */
    public EffectTextEditorView editor;
    /**
     * Lazy, so ViewModelProvider is created on first use rather than at construction, when no
     * activity is attached yet; the model is scoped to the activity and so outlives this fragment.
     */
    public final kotlin.Lazy viewModel;

    public TextEditDialogFragment() {
      // The view model is resolved lazily from the hosting activity
      kotlin.Lazy viewModelProducer = kotlin.LazyKt.lazy(() -> {
          // requireActivity throws IllegalStateException if the view model is first accessed while
          // the fragment is detached.
          BooleanLiveDataViewModel res = new ViewModelProvider(requireActivity()).get(BooleanLiveDataViewModel.class);
          return res;
      });
      this.viewModel = viewModelProducer;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity, the default dialog is returned, and it lacks the volume-key and
        // back-press handling below.
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            kotlin.jvm.internal.Ref.ObjectRef<Integer> dialogTheme = new kotlin.jvm.internal.Ref.ObjectRef<>();
            BaseBundle arguments = this.getArguments();
            Integer parsedDialogTheme;
            if (arguments != null) {
                // Bundle.getInt returns 0 for a missing key, so an absent theme reaches the
                // fallback below as 0 rather than null.
                parsedDialogTheme = arguments.getInt("dialogTheme");
            } else {
                parsedDialogTheme = null;
            }
            dialogTheme.element = parsedDialogTheme;

            // Fall back to the default theme when no valid theme was passed
            if (parsedDialogTheme == null || parsedDialogTheme.intValue() <= 0) {
                dialogTheme.element = R.style.TranslucentNotFullscreen;
            }

            ComponentDialog dialog = new VolumeKeyDialog(activity, dialogTheme, this);
            // The callback is enabled from the start, so back presses are consumed here instead of
            // dismissing the dialog by default.
            OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    EffectTextEditorView.EffectTextEditorListener l = TextEditDialogFragment.this.listener;
                    if (l != null) {
                        l.onCancel();
                    }

                }
            };

            // Registered with this fragment as lifecycle owner, so the dispatcher removes the
            // callback when the fragment is destroyed.
            dialog.getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
            return dialog;
        } else {
            return super.onCreateDialog(savedInstanceState);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.fragment_camera_image_text_dialog, container);
        // These defaults apply only without arguments: the color change button state, the
        // placeholder resource and a blank REGULAR text attribute.
        EditorControlState editorState = EditorControlState.EFFECT_COLOR_CHANGE_BUTTON_ENABLE;
        EffectType effectType = DEFAULT_EFFECT_TYPE;
        EffectTextFontDownLoader fontDownLoader = MediaUtils.getOrCreate(requireContext(), MediaPickerHost.KEY).getFontDownLoader();
        EffectColorResource initEffectColorResource = DEFAULT_RESOURCE;
        DisplayedTextAttribute displayedTextAttribute = new DisplayedTextAttribute(0, "", 17, 0, 36.0F, 0.5F, effectType, null, false, fontDownLoader, 896);
        Map colorMap = null;
        Map ctrlStateMap = null;

        Object ctrlStateObj;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            Object alignmentByDrawableResId;
            // Typed Bundle getters are only available from API 33
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ctrlStateObj = arguments.getParcelable("initColorResourceOfDecoration");
                alignmentByDrawableResId = (ctrlStateObj instanceof EffectColorResource) ? ctrlStateObj : null;
            } else {
                alignmentByDrawableResId = (EffectColorResource) ParcelableReaders.readColorResource(arguments);
            }
            // The same scratch variable carries each value read from the bundle before it is cast
            // into its typed local.
            initEffectColorResource = (EffectColorResource) alignmentByDrawableResId;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ctrlStateObj = arguments.getParcelable("displayedTextAttribute");
                alignmentByDrawableResId = (ctrlStateObj instanceof DisplayedTextAttribute) ? ctrlStateObj : null;
            } else {
                alignmentByDrawableResId = (DisplayedTextAttribute) LocationParcelReaders.readDisplayedTextAttribute(arguments);
            }
            displayedTextAttribute = (DisplayedTextAttribute) alignmentByDrawableResId;
            // With arguments present, both parcelables are required: a missing text attribute
            // fails first, then a missing color resource, each with IllegalStateException.
            if (displayedTextAttribute == null) {
                throw new IllegalStateException("displayedTextAttribute is null".toString());
            }
            if (initEffectColorResource == null) {
                throw new IllegalStateException("initEffectColorResource is null".toString());
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Below API 33 the serializable is cast to Map, so a value of another type fails
                // with ClassCastException; a missing key leaves the map null.
                ctrlStateObj = arguments.getSerializable("mapOfEffectTypeToColorResources");
                alignmentByDrawableResId = ctrlStateObj;
            } else {
                alignmentByDrawableResId = (Map) BundleFileReaders.readEffectColorMap(arguments);
            }
            colorMap = (Map) alignmentByDrawableResId;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ctrlStateObj = arguments.getSerializable("mapOfEffectTypeToColorResourceMap");
                alignmentByDrawableResId = ctrlStateObj;
            } else {
                alignmentByDrawableResId = (Map) CameraOptionsReaders.readColorResourceMap(arguments);
            }
            ctrlStateMap = (Map) alignmentByDrawableResId;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ctrlStateObj = arguments.getSerializable("pickableStateOfColorResource");
                alignmentByDrawableResId = ctrlStateObj instanceof EditorControlState ? ctrlStateObj : null;
            } else {
                alignmentByDrawableResId = PickerIntentHelpers.readPickableState(arguments);
            }
            EditorControlState pickableState = (EditorControlState) alignmentByDrawableResId;
            // A missing value, or one that is not an EditorControlState, keeps the
            // EFFECT_COLOR_CHANGE_BUTTON_ENABLE default.
            if (pickableState != null) {
                editorState = pickableState;
            }
        }

        // The three alignment values go to the editor as listed and, together with the drawable
        // ids read below, into the map passed alongside them.
        List alignments = MediaUtils.listOfElements(17, 3, 5);
        TypedArray resources = baseView.getContext().getResources().obtainTypedArray(R.array.text_mode_alignment_button_resources);
        ArrayList resourceIds = new ArrayList(resources.length());
        int alignmentIcons = resources.length();
        for (int index = 0; index < alignmentIcons; ++index) {
            // Entries without a resource fall back to the center-alignment icon, so the id list
            // always has the array's length.
            resourceIds.add(resources.getResourceId(index, R.drawable.gallery_text_ic_align_center));
        }

        List alignmentByDrawableResId = ns.s_2.z1(resourceIds);
        // Recycled only after every id has been copied out, since a TypedArray must not be read
        // after recycle.
        resources.recycle();

        Map effectTypeMap = ns.c0_2.l0(ns.s_2.E1((Iterable) alignments, (Iterable) alignmentByDrawableResId));
        EffectType[] types = EffectType.values();

        // Every EffectType constant, in declaration order.
        List effectTypes = kotlin.collections.ArraysKt.toList(types);

        // The fragment passes itself last; assigning the listener field afterwards does not change
        // the reference already passed here.
        editor = new EffectTextEditorView(baseView, listener, colorMap, ctrlStateMap, displayedTextAttribute, initEffectColorResource, editorState, alignments, effectTypeMap, effectTypes, this);

        return baseView;
    }

    @Override
    public final void onDestroy() {

        EffectTextEditorView currentEditor = editor;
        if (currentEditor != null) {
            // Listeners tracked by the registry are removed before super.onDestroy, and each set
            // is cleared only when a ViewTreeObserver was available to remove them from.
            ViewTreeListenerRegistry layoutObserver = currentEditor.layoutObserver;

            ViewTreeObserver viewTreeObserver = layoutObserver.viewTreeObserver();
            if (viewTreeObserver != null) {
                LinkedHashSet preDrawListeners = layoutObserver.preDrawListeners;
                Iterator iterator = preDrawListeners.iterator();

                while(iterator.hasNext()) {
                    viewTreeObserver.removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener)iterator.next());
                }

                // Clearing after removal leaves the set empty, so a later pass finds nothing to
                // remove again.
                preDrawListeners.clear();
            }

            viewTreeObserver = layoutObserver.viewTreeObserver();
            if (viewTreeObserver != null) {
                LinkedHashSet globalLayoutListeners = layoutObserver.globalLayoutListeners;
                Iterator iterator = globalLayoutListeners.iterator();

                while(iterator.hasNext()) {
                    viewTreeObserver.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)iterator.next());
                }

                globalLayoutListeners.clear();
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        EffectTextEditorView currentEditor = editor;
        if (currentEditor != null) {
            // Together with the always-visible soft input mode set in onViewCreated, this brings
            // the keyboard up each time the dialog resumes.
            currentEditor.editText.requestFocus();
        }

        currentEditor = editor;
        if (currentEditor != null) {
            // Runs on every resume, after the focus request.
            currentEditor.updateNewDots();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, which makes the dialog window fill
                // the screen.
                window.setLayout(-1, -1);
            }
        }

        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            Window window = currentDialog.getWindow();
            if (window != null) {
                // SOFT_INPUT_STATE_ALWAYS_VISIBLE shows the keyboard whenever the
                // window gains focus.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }

    }

    @Override
    public final void dismiss() {
        // The dialog is dismissed before the cursor is hidden; nulling the editor afterwards makes
        // later onResume and onDestroy calls skip their editor work.
        super.dismiss();
        EffectTextEditorView currentEditor = editor;
        if (currentEditor != null) {
            currentEditor.editText.setCursorVisible(false);
        }

        editor = null;
    }
}
