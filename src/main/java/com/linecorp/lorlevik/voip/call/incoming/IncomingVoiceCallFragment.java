/*
 * Shows the incoming voice call screen and turns the user's swipe into answering or rejecting the
 * current call. onViewCreated takes the SessionManager's current session, creates its media
 * controller, wires the accept and reject buttons through IncomingCallSwipeView, and binds caller
 * details from the activity-scoped CallViewModel. The accept callback marks the view model
 * visible, and the visibleLive observer requests the phone-state and audio permissions whenever it
 * sees true. onPermissionResult then either accepts the call or records a permission error and
 * disconnects. Rejecting disconnects the session, and the override of a starts the green
 * status-dot animation and logs the screen.
 */
package com.linecorp.lorlevik.voip.call.incoming;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStore;

import analytics.EventLogSender;
import apng.ApngDrawable;
import databinding.FragmentIncomingVoiceCallBinding;
import app.voipcall.CallSession2;
import app.voipcall.SessionManager;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.tracking.CallScreen;
import com.linecorp.lorlevik.util.ApngDecoder;
import com.linecorp.lorlevik.util.LiveDataUtilsKt;
import com.linecorp.lorlevik.util.ViewBindingHolder;
import com.linecorp.lorlevik.voip.CallViewModel;
import com.linecorp.lorlevik.voip.call.CallDisplayError;
import com.linecorp.lorlevik.voip.call.ProfileViewBinder;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;
import com.linecorp.lorlevik.voip.ui.call.CallMediaController;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Iterator;
import java.util.Map;

public final class IncomingVoiceCallFragment extends HiltFragmentBase {

    /**
     * Assigned from outside the class; the getters below throw
     * UninitializedPropertyAccessException while a field is still null.
     */
    public SessionManager sessionManager;
    public EventLogSender eventLogSender;
    /**
     * Created on first use; getBinding can return null, so the code below checks it before
     * touching views.
     */
    private final Lazy bindingHolder = LazyKt.lazy(() -> new ViewBindingHolder<FragmentIncomingVoiceCallBinding>(IncomingVoiceCallFragment.this, FragmentIncomingVoiceCallBinding::inflate));
    /**
     * Store and factory both come from the host activity, so this view model is shared with the
     * activity and anything else scoped to it, not owned by this fragment.
     */
    private final Lazy callViewModel = FragmentViewModelLazyKt.createViewModelLazy(IncomingVoiceCallFragment.this, Reflection.getOrCreateKotlinClass(CallViewModel.class), () -> {
        ComponentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }, () -> {
        ComponentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    });
    /**
     * Both are assigned in onViewCreated before the callbacks that read them are set up.
     */
    private CallSession2 oaCallSession;
    private CallMediaController oaCallProvider;
    /**
     * Registered as a field initializer so it happens during fragment creation, as
     * registerForActivityResult requires; the callback forwards to onPermissionResult.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> onPermissionResult(this, map));

    private CallViewModel getCallViewModel() {
        return (CallViewModel) this.callViewModel.getValue();
    }

    private ViewBindingHolder<FragmentIncomingVoiceCallBinding> getBindingHolder() {
        return (ViewBindingHolder) this.bindingHolder.getValue();
    }

    private static void onPermissionResult(IncomingVoiceCallFragment fragment, Map map) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(map, "permissionGrantResults");
        // Granted only when every requested permission was granted
        boolean z = !map.isEmpty();
        // An empty result, which this contract returns when the request is cancelled, skips the
        // loop and leaves z false, so it counts as denied.
        if (!map.isEmpty()) {
            // Stops at the first denied permission; for example, {READ_PHONE_STATE=true,
            // RECORD_AUDIO=false} ends with z false.
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Object value = ((Map.Entry) it.next()).getValue();
                Intrinsics.checkNotNullExpressionValue(value, "it.value");
                if (!((Boolean) value).booleanValue()) {
                    z = false;
                    break;
                }
            }
        }
        if (z) {
            // Safe to call `oaCallProvider` here.
            // ActivityResultCallback is executed after Fragment(Activity) GUI is ready.
            CallMediaController callMediaController = fragment.oaCallProvider;
            if (callMediaController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("oaCallProvider");
                throw null;
            }
            callMediaController.accept();
        } else {
            // On denial the error is recorded on the shared view model before the session is
            // dropped.
            fragment.getCallViewModel().setCallDisplayError(CallDisplayError.VOIP_PERMISSION);
            CallSession2 callSession2 = fragment.oaCallSession;
            if (callSession2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("oaCallSession");
                throw null;
            }
            // Disconnects using the method's default first argument, unlike the reject path, which
            // passes true.
            CallSession2.disconnect$default(callSession2, false, 1, null);
        }
    }

    /**
     * Used by the reject swipe.
     */
    private final void endCallSession(CallSession2 session) {
        session.disconnect(true);
    }

    private final void startStatusDotAnimation(ImageView view) {
        ApngDecoder apngDecoder = ApngDecoder.INSTANCE;
        Resources resources = requireContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "requireContext().resources");
        ApngDrawable decode = apngDecoder.decode(resources, R.raw.call_green_dot);
        // If decoding fails, the image view keeps its current drawable and no animation starts.
        if (decode == null) {
            return;
        }
        view.setImageDrawable(decode);
        decode.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        CallSession2 currentSession = getSessionManager().getCurrentSession();
        // Without a current session, nothing is wired: no buttons, observer or profile, and both
        // session fields stay unset.
        if (currentSession == null) {
            return;
        }
        this.oaCallSession = currentSession;
        CallMediaController createCallScreen = CallSession2.createCallScreen$default(currentSession, null, null, 3, null);
        this.oaCallProvider = createCallScreen;
        FragmentIncomingVoiceCallBinding viewBinding = getBindingHolder().getBinding();
        // A null binding stops setup after the session fields are set but before any view is
        // wired.
        if (viewBinding == null) {
            return;
        }
        IncomingCallActionButton incomingCallActionButton = viewBinding.incomingCallAcceptButton;
        Intrinsics.checkNotNullExpressionValue(incomingCallActionButton, "binding.incomingCallAcceptButton");
        IncomingCallActionButton incomingCallActionButton2 = viewBinding.incomingCallRejectButton;
        Intrinsics.checkNotNullExpressionValue(incomingCallActionButton2, "binding.incomingCallRejectButton");
        ImageButton imageButton = viewBinding.incomingCallRejectWhenConnectingButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "binding.incomingCallRejectWhenConnectingButton");
        Group group = viewBinding.incomingCallArrowGroup;
        Intrinsics.checkNotNullExpressionValue(group, "binding.incomingCallArrowGroup");
        ImageView imageView = viewBinding.incomingCallAcceptArrowImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.incomingCallAcceptArrowImageView");
        ImageView imageView2 = viewBinding.incomingCallRejectArrowImageView;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.incomingCallRejectArrowImageView");
        // The swipe view is not kept in a field; the first callback runs on accept and the second
        // on reject.
        new IncomingCallSwipeView(incomingCallActionButton, incomingCallActionButton2, imageButton, group, imageView, imageView2, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                CallViewModel callViewModel;
                callViewModel = IncomingVoiceCallFragment.this.getCallViewModel();
                // Only marks the view model visible; the permission request itself is issued from
                // the visibleLive observer below.
                callViewModel.setVisible(true);
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                IncomingVoiceCallFragment incomingVoiceCallFragment = IncomingVoiceCallFragment.this;
                CallSession2 callSession2 = incomingVoiceCallFragment.oaCallSession;
                if (callSession2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oaCallSession");
                    throw null;
                }
                incomingVoiceCallFragment.endCallSession(callSession2);
                return Unit.INSTANCE;
            }
        });
        LiveData visibleLive = getCallViewModel().getVisibleLive();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Tied to the view lifecycle, so observation stops when the view is destroyed. Each true
        // value launches a new permission request, and false does nothing.
        LiveDataUtilsKt.observe(visibleLive, viewLifecycleOwner, new Function1<Boolean, Unit>() {
            @Override
            public final Unit invoke(Boolean bool) {
                if (bool.booleanValue()) {
                    permissionLauncher.launch(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO"});
                }
                return Unit.INSTANCE;
            }
        });
        // Display info is checked last, so a missing value only skips the profile, not the call
        // controls.
        OaCallDisplayInfo displayInfo = getCallViewModel().getDisplayInfo();
        if (displayInfo == null) {
            return;
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        TextView textView = viewBinding.incomingCallUsernameTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.incomingCallUsernameTextView");
        TextView textView2 = viewBinding.incomingCallBotnameTextView;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.incomingCallBotnameTextView");
        ImageView imageView3 = viewBinding.incomingCallProfileImageView;
        Intrinsics.checkNotNullExpressionValue(imageView3, "binding.incomingCallProfileImageView");
        ImageView imageView4 = viewBinding.incomingCallProfileBackgroundImageView;
        Intrinsics.checkNotNullExpressionValue(imageView4, "binding.incomingCallProfileBackgroundImageView");
        ImageView imageView5 = viewBinding.incomingCallBrandIconView;
        Intrinsics.checkNotNullExpressionValue(imageView5, "binding.incomingCallBrandIconView");
        new ProfileViewBinder(requireContext, displayInfo, textView, textView2, imageView3, imageView4, imageView5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding holder both inflates the layout and keeps the binding that onViewCreated and
        // a read later.
        return getBindingHolder().inflate(inflater);
    }

    public final EventLogSender getEventLogSender() {
        EventLogSender eventLogSender = this.eventLogSender;
        if (eventLogSender != null) {
            return eventLogSender;
        }
        Intrinsics.throwUninitializedPropertyAccessException("eventLogSender");
        throw null;
    }

    public final SessionManager getSessionManager() {
        SessionManager sessionManager = this.sessionManager;
        if (sessionManager != null) {
            return sessionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    @Override
    public void a() {
        super.a();

        // With no binding, neither the dot animation nor the screen log happens.
        FragmentIncomingVoiceCallBinding viewBinding = getBindingHolder().getBinding();
        if (viewBinding == null) {
            return;
        }

        ImageView imageView = viewBinding.incomingStatusImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.incomingStatusImageView");
        startStatusDotAnimation(imageView);
        getEventLogSender().logScreen(CallScreen.INCOMING_CALL);
    }
}
