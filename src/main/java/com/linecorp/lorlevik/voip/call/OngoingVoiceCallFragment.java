/*
 * Shows an ongoing voice call and wires its views to the current call session. onCreateView
 * inflates the binding through a lazy view-binding delegate, and onViewCreated reads it back.
 * onViewCreated then fetches the session from sessionManager, takes one hold handler from it, and
 * hands the handler, the session and the views to controllers for ending, muting, holding,
 * speaker, equalizer, elapsed time and caller profile. The CallStateViewModel lives in the
 * activity's store, so it outlives this fragment. sessionManager and eventLogSender must be
 * assigned from outside before the view is created or the fragment resumes.
 */
package com.linecorp.lorlevik.voip.call;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;

import app.call.ui.CallerProfileBinder;
import app.call.ui.DurationTicker;
import app.call.ui.EqualizerAnimator;
import app.call.ui.HoldButtonController;
import app.call.ui.MuteButtonController;
import app.call.ui.SpeakerClickListener;
import app.call.ui.VoiceCallFragmentBase;

import app.location.picker.ActionClickListener;

import app.voip.session.CallSessionStarter;
import app.voip.session.LorleVikCallSession;

import app.util4.ViewBindingDelegate;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;

import call.session.CallHoldHandler;

import databinding.FragmentOngoingVoiceCallBinding;
import com.linecorp.lorlevik.voip.CallStateViewModel;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.LazyKt;

public final class OngoingVoiceCallFragment extends VoiceCallFragmentBase {
  /** The default index the merged click class (ActionClickListener) reads in its end-call kind. */
  public static final int DEFAULT_INDEX = 0;
  /**
   * Lazily built ViewBindingDelegate; onCreateView inflates through it, and onViewCreated later
   * reads its binding field.
   */
  public final Lazy binding;
  public final Lazy viewModel;
  /**
   * Assigned from outside; if it is still null in onViewCreated, reading it throws Kotlin's
   * UninitializedPropertyAccessException.
   */
  public CallSessionStarter sessionManager;
  /**
   * Same rule as sessionManager; it is read in onViewCreated and again on every onResume.
   */
  public AnalyticsLogger eventLogSender;

  /**
   * Both the binding delegate and the view model are created lazily on first getValue(). The view
   * model's store, extras and factory all come from requireActivity(), not from this fragment.
   */
  public OngoingVoiceCallFragment() {
    // A local Lambda, so the delegate captures this fragment; LazyKt.lazy runs it at most once, on
    // the first binding.getValue().
    final class BindingSupplier extends Lambda implements Function0 {
      public BindingSupplier() {
        super(0);
      }

      @Override
      public final Object invoke() {
        OngoingVoiceCallBindingInflater inflater = OngoingVoiceCallBindingInflater.INSTANCE;
        OngoingVoiceCallFragment fragment = OngoingVoiceCallFragment.this;
        return new ViewBindingDelegate<>(fragment, inflater);
      }
    }
    BindingSupplier supplier = new BindingSupplier();
    this.binding = LazyKt.lazy(supplier);
    // All three providers call requireActivity(), so the first viewModel.getValue() throws
    // IllegalStateException if the fragment is not attached to an activity at that time.
    this.viewModel =
        FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(CallStateViewModel.class),
            new ViewModelStoreProvider(this),
            new CreationExtrasProvider(this),
            new ViewModelFactoryProvider(this));
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // onViewCreated reads the binding back from this same delegate instance, which the Lazy keeps.
    View inflate = ((ViewBindingDelegate) binding.getValue()).inflate(layoutInflater);
    return inflate;
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    FragmentOngoingVoiceCallBinding binding =
        (FragmentOngoingVoiceCallBinding) ((ViewBindingDelegate) this.binding.getValue()).binding;
    // A null binding leaves nothing to wire, and the views stay without listeners.
    if (binding == null) {
      return;
    }
    // The throw null is never reached because the helper throws; it only marks this branch as
    // ending, for Java.
    final CallSessionStarter offerCallSessionStarter = sessionManager;
    if (offerCallSessionStarter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
      throw null;
    }
    LorleVikCallSession lorleVikCallSession = offerCallSessionStarter.getSession();
    // Without an active session, return before any listener or controller is attached.
    if (lorleVikCallSession == null) {
      return;
    }
    // One handler object is shared by the mute, hold, equalizer and speaker wiring below, so all
    // of them work through the same instance.
    CallHoldHandler callHoldHandler = lorleVikCallSession.getCallHoldHandler(null, null);

    // End-call taps go to ActionClickListener, together with the session it acts on.
    binding.ongoingVoiceEndCallButton.setOnClickListener(
        new ActionClickListener(5, lorleVikCallSession));
    Context s0 = requireContext();
    ImageButton imageButton = binding.ongoingVoiceMuteButton;
    Intrinsics.checkNotNullExpressionValue(imageButton, "ongoingVoiceMuteButton");
    TextView textView = binding.ongoingVoiceMuteTextView;
    Intrinsics.checkNotNullExpressionValue(textView, "ongoingVoiceMuteTextView");
    AnalyticsLogger analyticsLogger = eventLogSender;
    if (analyticsLogger == null) {
      Intrinsics.throwUninitializedPropertyAccessException("eventLogSender");
      throw null;
    }
    // Built before the hold controller, because that controller takes this instance as an
    // argument.
    MuteButtonController muteButtonController =
        new MuteButtonController(s0, callHoldHandler, imageButton, textView, analyticsLogger);
    Context s02 = requireContext();
    ImageButton imageButton2 = binding.ongoingVoiceHoldButton;
    Intrinsics.checkNotNullExpressionValue(imageButton2, "ongoingVoiceHoldButton");
    TextView textView2 = binding.ongoingVoiceHoldTextView;
    Intrinsics.checkNotNullExpressionValue(textView2, "ongoingVoiceHoldTextView");
    AnalyticsLogger analyticsLogger2 = eventLogSender;
    if (analyticsLogger2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("eventLogSender");
      throw null;
    }
    // The controller is not stored here, so any effect it has starts in its constructor; the same
    // holds for the equalizer, duration ticker and profile binder below.
    new HoldButtonController(
        s02, callHoldHandler, imageButton2, muteButtonController, textView2, null, analyticsLogger2,
        null);
    Context s03 = requireContext();
    // This is the view lifecycle, not the fragment's, so whatever is tied to it ends when the view
    // is destroyed, even while the fragment lives on.
    Lifecycle it = getViewLifecycleOwner().getLifecycle();
    ImageView imageView = binding.visualizerImageView;
    Intrinsics.checkNotNullExpressionValue(imageView, "visualizerImageView");
    new EqualizerAnimator(s03, it, callHoldHandler, imageView);
    TextView textView3 = binding.ongoingVoiceSpeakerTextView;
    Intrinsics.checkNotNullExpressionValue(textView3, "ongoingVoiceSpeakerTextView");
    View speakerButton = binding.ongoingVoiceSpeakerButton;
    Intrinsics.checkNotNullExpressionValue(speakerButton, "ongoingVoiceSpeakerButton");
    // The selected state is read once here from the hold handler; this method does not update it
    // afterwards.
    speakerButton.setSelected(callHoldHandler.hubble.i());
    speakerButton.setOnClickListener(
        new SpeakerClickListener(this, callHoldHandler, textView3));

    // The provider reads the session status on each invoke, so the ticker sees the current
    // duration each time instead of a value copied now.
    DurationProvider durationProvider = new DurationProvider(lorleVikCallSession);
    Lifecycle it2 = getViewLifecycleOwner().getLifecycle();
    TextView textView4 = binding.ongoingVoiceDurationTextView;
    Intrinsics.checkNotNullExpressionValue(textView4, "ongoingVoiceDurationTextView");
    new DurationTicker(it2, textView4, durationProvider);

    // If nothing has built the activity-scoped view model before, this first access builds it
    // through the three providers.
    CallStateViewModel callStateViewModel = (CallStateViewModel) viewModel.getValue();
    OaCallDisplayInfo displayInfo = callStateViewModel.displayInfo;
    // Without display info, the name, bot name, profile, background and brand views keep whatever
    // the layout gives them.
    if (displayInfo != null) {
      Context s04 = requireContext();
      TextView textView5 = binding.ongoingVoiceUsernameTextView;
      Intrinsics.checkNotNullExpressionValue(textView5, "ongoingVoiceUsernameTextView");
      TextView textView6 = binding.ongoingVoiceBotnameTextView;
      Intrinsics.checkNotNullExpressionValue(textView6, "ongoingVoiceBotnameTextView");
      ImageView imageView2 = binding.ongoingVoiceProfileImageView;
      Intrinsics.checkNotNullExpressionValue(imageView2, "ongoingVoiceProfileImageView");
      ImageView imageView3 = binding.ongoingVoiceProfileBackgroundImageView;
      Intrinsics.checkNotNullExpressionValue(
              imageView3, "ongoingVoiceProfileBackgroundImageView");
      ImageView imageView4 = binding.ongoingVoiceBrandIconView;
      Intrinsics.checkNotNullExpressionValue(
              imageView4, "ongoingVoiceBrandIconView");
      new CallerProfileBinder(s04, displayInfo, textView5, textView6, imageView2, imageView3, imageView4);
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // This runs on every resume, so each return to the screen logs another VOICE_CALL screen
    // event; a missing logger throws here as it does in onViewCreated.
    AnalyticsLogger analyticsLogger = eventLogSender;
    if (analyticsLogger == null) {
      Intrinsics.throwUninitializedPropertyAccessException("eventLogSender");
      throw null;
    }
    analyticsLogger.logScreenEvent(AnalyticsCategory.VOICE_CALL);
  }
}
