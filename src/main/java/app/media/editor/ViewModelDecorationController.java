/*
 * Decoration controller that routes touches on a DecorationView into a doodle mode or a masking
 * mode, chosen by the type of the view model passed in. createGestureListener builds a
 * DecorationGestureView and keeps it in presenter. The constructor then gives that presenter a
 * gesture factory plus tap and release listeners. A view model of any other type leaves the
 * factory unset, but the listeners are still attached.
 */
package app.media.editor;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.doodle.DoodleModeController;
import app.doodle.TouchState;
import app.editor.gesture.DecorationGestureListener2;
import app.editor.gesture.DecorationGestureView;
import app.masking.MaskingViewModel;
import ui.viewmodel.StateViewModel;

import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import masking.MaskingModeController;

public final class ViewModelDecorationController extends BaseDecorationController {
    /**
     * Set only by createGestureListener; if it is still null, the constructor configures nothing.
     */
    public DecorationGestureView presenter;

    public ViewModelDecorationController(DecorationView decorationView, ViewModel viewModel, LifecycleOwner lifecycleOwner, boolean enabled, Function0<Unit> releaseListener, Function0<Unit> tapListener, Function1<? super Float, Unit> onValueChanged, Function2<? super Float, ? super Float, Unit> onPointChanged, Function1<? super MinMax2DTransform, Unit> onTransformChanged) {

        super(decorationView, lifecycleOwner);
        Intrinsics.checkNotNullParameter(decorationView, "decorationView");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        // The presenter is created by the base constructor through createGestureListener()
        DecorationGestureView decorationGestureView = this.presenter;
        if (decorationGestureView != null) {
            // The doodle controller also takes enabled and the value, point and transform
            // callbacks. The masking branch uses none of them.
            if (viewModel instanceof StateViewModel) {
                Context context = decorationView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "decorationView.context");
                decorationGestureView.gestureFactory = new DoodleModeController(context, enabled, (StateViewModel) viewModel, lifecycleOwner, onValueChanged, onPointChanged, onTransformChanged);
            } else if (viewModel instanceof MaskingViewModel) {
                Context context = decorationView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "decorationView.context");
                decorationGestureView.gestureFactory = new MaskingModeController(context, (MaskingViewModel) viewModel, lifecycleOwner);
            }
            // Method references wrap the Kotlin function objects, so each tap or release calls
            // their invoke.
            decorationGestureView.tapListener = tapListener::invoke;
            decorationGestureView.releaseListener = releaseListener::invoke;
        }
    }

    @Override
    public final DecorationGestureListener2 createGestureListener() {
        Context context = this.decorationView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "decorationView.context");
        DecorationList decorationList = this.decorationList;
        Intrinsics.checkNotNullParameter(decorationList, "decorationList");
        DecorationGestureView decorationGestureView = new DecorationGestureView(context, decorationList);
        // Every new presenter starts in the ReadyToCount touch state.
        decorationGestureView.touchState = TouchState.ReadyToCount;
        this.presenter = decorationGestureView;
        return decorationGestureView;
    }
}
