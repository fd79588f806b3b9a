/*
 * Hosts the call screen that notifications open through IntentFactory, which reuses a running
 * instance so that later taps arrive in onNewIntent. onCreate and onNewIntent both pass through
 * handleIntent. It finishes when the intent lacks display info or no session exists; otherwise it
 * attaches the window-flags observer, starts the session's collectors once per session and gives
 * the display info to the view model. While a session exists and overlays are allowed, leaving by
 * back or stop switches to picture-in-picture, and onStart hides it again. Without overlay
 * permission, back opens the permission screen, and stop saves the session state and turns the
 * camera off.
 */
package com.linecorp.lorlevik.voip.ui.call;

import kotlin.Unit;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;
import analytics2.PipMode;
import analytics2.PipStatus;
import com.linecorp.lorlevik.tracking.ClickableView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

import call.session.CallActivityBase;
import call.session.CallHoldHandler;
import call.session.CallModel;
import call.session.CallStateCoroutine;
import call.session.CallWindowFlagsObserver;
import call.session.OngoingVideoCallCoroutine;

import com.linecorp.lorlevik.voip.CallStateViewModel;
import com.linecorp.lorlevik.voip.pip.PipService;
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo;
import com.linecorp.lorlevik.voip.service.LorleVikCallService;

import app.call.ui.CallErrorDialog;
import app.call.ui.SettingsDialog;


import java.util.Map;

import app.voip.session.CallSessionStarter;
import app.voip.session.LorleVikCallSession;


public final class CallActivity extends CallActivityBase {
    /**
     * Holds an IntentFactory instance; createIntent is static, so callers such as the notification
     * builder also use CallActivity.IntentFactory directly.
     */
    public static final CallActivity.IntentFactory Companion = new CallActivity.IntentFactory();

    public CallSessionStarter sessionManager;

    public AnalyticsLogger eventLogSender;

    public final Lazy<NavController> navController;

    public final Lazy<CallWindowFlagsObserver> callStateHolder;

    public final ViewModelLazy<CallStateViewModel> viewModel;

    /**
     * Both are cancelled, when non-null, on every handled intent and in onDestroy.
     */
    public CallErrorDialog scheduledJob;
    public SettingsDialog autoCloseJob;
    public ActivityResultLauncher<Intent> permissionLauncher;
    /**
     * Session whose collectors were last launched, compared by reference in handleIntent.
     */
    private LorleVikCallSession observedSession;

    public CallActivity() {
        // Looked up on first use, which must come after setContentView has inflated
        // nav_host_fragment; before that, findFragmentById returns null and getNavController
        // fails.
        navController = LazyKt.lazy(() -> ((NavHostFragment) getSupportFragmentManager()
                .findFragmentById(com.linecorp.lorlevik.R.id.nav_host_fragment)).getNavController());
        callStateHolder = LazyKt.lazy(() -> new CallWindowFlagsObserver(this));
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        // The store, the default factory and the creation extras all come from this activity, so
        // the view model is scoped to it.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CallStateViewModel.class), new ViewModelStoreProvider(this),
                factoryProvider, new ExtrasProvider(this));
    }

    public final CallSessionStarter getSessionManager() {
        return sessionManager;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView. If handleIntent calls finish, the rest of onCreate still
        // runs, and the navigation lazy has not been read yet.
        handleIntent(getIntent());
        setContentView(com.linecorp.lorlevik.R.layout.activity_call);
        // Registered here, before the activity is started, as the result API requires. Whatever
        // the user chooses on the overlay settings screen, returning finishes the activity.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> finish());

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LorleVikCallSession session = getSessionManager().getSession();
                if (session != null) {
                    CallModel callModel = session.getCallModel();
                    Map<PipMode, AnalyticsCategory> categoryByPipMode = AnalyticsCategory.categoryByPipMode;
                    // A PipMode without an entry in the map is logged as INVALID_SCREEN.
                    AnalyticsCategory contentName = categoryByPipMode.get(PipMode.Resolver.of(callModel));
                    if (contentName == null) {
                        contentName = AnalyticsCategory.INVALID_SCREEN;
                    }
                    PipStatus additionalInformation = PipStatus.Resolver.of(callModel);
                    eventLogSender.logSelectContentByViewType(contentName, additionalInformation, ClickableView.BACK_KEY);
                }

                // The observer was built with this activity, so this asks the system to dismiss
                // the keyguard over the call screen itself.
                Activity activity = callStateHolder.getValue().activity;
                activity.getSystemService(KeyguardManager.class).requestDismissKeyguard(activity, null);

                // With overlay permission, finishing leads to onStop, which shows
                // picture-in-picture while a session exists. Without it, the user goes to this
                // package's overlay permission page.
                if (Settings.canDrawOverlays(CallActivity.this)) {
                    finish();
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    permissionLauncher.launch(intent);
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        if (scheduledJob != null) {
            scheduledJob.cancel();
        }
        if (autoCloseJob != null) {
            autoCloseJob.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        OaCallDisplayInfo oaCallMessage;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Android 13 added the typed lookup; older versions use the untyped form, assigned
            // here to OaCallDisplayInfo.
            oaCallMessage = intent.getParcelableExtra("extra_call_message");
        } else {
            oaCallMessage = intent.getParcelableExtra("extra_call_message", OaCallDisplayInfo.class);
        }
        LorleVikCallSession session = getSessionManager().getSession();
        // Either missing piece closes the screen at once, so the call UI is set up only with both
        // display info and a live session.
        if (oaCallMessage == null || session == null) {
            finish();
            return;
        }

        // True only for intents from the notification's answer action. The body and full-screen
        // intents leave the extra out, so they yield false.
        boolean isAcceptedByUser = intent.getBooleanExtra("extra_call_accepted_by_user", false);
        CallWindowFlagsObserver observer = callStateHolder.getValue();
        // Every call adds the same lazily created observer instance, and the lifecycle registry
        // ignores an observer that is already present.
        getLifecycle().addObserver(observer);

        // A new intent for the session already watched does not start its collectors again, so
        // each state change is handled once.
        if (observedSession != session) {
            observedSession = session;
            OngoingVideoCallCoroutine.launchIn(session, this);
            CallStateCoroutine.launchIn(session, this);
        }

        viewModel.getValue().displayInfo = oaCallMessage;
        // The muted flag takes the accepted value: answering from the notification sets it to
        // true, while any other intent sets it to false.
        viewModel.getValue().muted.setValue(isAcceptedByUser);

        // Pending dialog work is cancelled on every handled intent, just as onDestroy does.
        if (scheduledJob != null) {
            scheduledJob.cancel();
        }
        if (autoCloseJob != null) {
            autoCloseJob.cancel();
        }
    }

    /**
     * Returns false while the graph has no current destination.
     */
    public final boolean isCurrentDestination(int id) {
        NavDestination currentDestination = getNavController().getCurrentDestination();
        return currentDestination != null && currentDestination.getId() == id;
    }

    public final NavController getNavController() {
        return navController.getValue();
    }

    public final CallStateViewModel getViewModel() {
        return viewModel.getValue();
    }

    public final void setPipVisible(boolean isVisible) {
        // Showing refreshes the session state first; hiding does not.
        if (isVisible) {
            LorleVikCallSession session = getSessionManager().getSession();
            if (session != null) {
                session.refreshState();
            }
        }

        // From Android 14, PiP is driven by PipService, which also receives the last intent
        // through a static field. Earlier versions send the same actions to LorleVikCallService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            String action = isVisible
                    ? "com.linecorp.lorlevik.voip.ACTION_SHOW_PIP"
                    : "com.linecorp.lorlevik.voip.ACTION_HIDE_PIP";
            Intent intent = new Intent(this, PipService.class);
            intent.setAction(action);
            PipService.pipIntent = intent;
            startService(intent);
        } else {
            String action = isVisible
                    ? "com.linecorp.lorlevik.voip.ACTION_SHOW_PIP"
                    : "com.linecorp.lorlevik.voip.ACTION_HIDE_PIP";
            Intent intent = new Intent(this, LorleVikCallService.class);
            intent.setAction(action);
            startService(intent);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Coming to the foreground always sends the hide action, even if no picture-in-picture was
        // shown, and then refreshes the session state.
        setPipVisible(false);
        LorleVikCallSession session = getSessionManager().getSession();
        if (session != null) {
            session.refreshState();
        }
    }

    @Override
    public final void onStop() {
        // Nothing happens without a session. With overlay permission the call continues in
        // picture-in-picture; without it, the camera is switched off instead.
        if (getSessionManager().getSession() != null) {
            if (Settings.canDrawOverlays(this)) {
                setPipVisible(true);
            } else {
                LorleVikCallSession session = getSessionManager().getSession();
                if (session != null) {
                    CallHoldHandler holdHandler = session.getCallHoldHandler(null, null);
                    Boolean savedSessionOpen = session.savedSessionOpen;
                    // Keeps the first saved value while it is non-null. For example, a first stop
                    // with an open session stores true, and a second stop keeps true whatever
                    // isSessionOpen reports then.
                    session.savedSessionOpen = savedSessionOpen == null
                            ? Boolean.valueOf(holdHandler.isSessionOpen())
                            : savedSessionOpen;
                    holdHandler.setCameraState(false);
                }
            }
        }
        super.onStop();
    }

    public static final class IntentFactory {
        public static Intent createIntent(Context context, OaCallDisplayInfo callPushMessage) {
            Intent intent = new Intent(context, CallActivity.class);
            intent.putExtra("extra_call_message", callPushMessage);
            // SINGLE_TOP with CLEAR_TOP delivers the intent to a running CallActivity through
            // onNewIntent instead of stacking a new one. NEW_TASK allows starting from a
            // non-activity context such as a notification, and the screen is kept out of recents.
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            return intent;
        }
    }
}
